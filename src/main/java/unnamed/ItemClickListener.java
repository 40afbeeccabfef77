/*
 * Plays the tapped row's video from the all-videos list by handing the adapter's context and list
 * to VideoClickListener.play, so the player gets the whole list and the start position.
 */
package unnamed;

import android.view.View;

import com.belberio.snackvideoplayer.models.Video;

/** A tap on a row of the all-videos tab: plays that video, with the list around it. */
public class ItemClickListener implements View.OnClickListener {
    public final VideoListFragment.VideoAdapter adapter;
    public final Video video;
    public final int position;

    public ItemClickListener(VideoListFragment.VideoAdapter adapter, Video video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        VideoClickListener.play(adapter.context, adapter.videos, video, position);
    }
}
