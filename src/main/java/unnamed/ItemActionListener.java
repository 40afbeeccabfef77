/*
 * Handles the options button on a row of the all-videos list. A tap builds a popup anchored to the
 * button with a single share entry, and choosing that entry asks the adapter to share the row's
 * video.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.belberio.snackvideoplayer.R;
import com.belberio.snackvideoplayer.models.Video;

/** The options button of a row of the all-videos tab: a menu of what the adapter offers, share. */
public class ItemActionListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public final VideoListFragment.VideoAdapter adapter;
    public final Video video;
    public final int position;

    public ItemActionListener(VideoListFragment.VideoAdapter adapter, Video video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(adapter.context, view);
        menu.getMenu().add(R.string.library_share);
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    /**
     * The menu has only one entry, so any item means share; the video at the stored position is
     * shared, and returning true marks the click as consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        adapter.shareVideo(position);
        return true;
    }
}
