/*
 * Handles the share button on a VideoListActivity row by asking that activity's adapter to share
 * the video at the row's position, which is captured when the listener is created.
 */
package unnamed;

import android.view.View;

import com.belberio.snackvideoplayer.activity.VideoListActivity;
import com.belberio.snackvideoplayer.models.Video;

/** The share button of a row of VideoListActivity. */
public class ShareClickListener implements View.OnClickListener {
    public final VideoListActivity.VideoAdapter adapter;
    public final Video video;
    public final int position;

    public ShareClickListener(VideoListActivity.VideoAdapter adapter, Video video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.shareVideo(position);
    }
}
