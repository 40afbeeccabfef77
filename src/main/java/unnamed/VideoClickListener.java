/*
 * Handles a tap on a VideoListActivity row and hosts the shared play helper that ItemClickListener
 * also calls. play turns the chosen list into paths and starts VideoPlayerActivity with the chosen
 * path, the full path list and the index.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belberio.snackvideoplayer.activity.VideoListActivity;
import com.belberio.snackvideoplayer.activity.VideoPlayerActivity;
import com.belberio.snackvideoplayer.models.Video;

import java.util.ArrayList;
import java.util.List;

/** A tap on a row of VideoListActivity: plays that video, with the list around it. */
public class VideoClickListener implements View.OnClickListener {
    public final VideoListActivity.VideoAdapter adapter;
    public final Video video;
    public final int position;

    public VideoClickListener(VideoListActivity.VideoAdapter adapter, Video video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        play(adapter.context, adapter.videos, video, position);
    }

    /** Opens the player on the video at position of the list it was chosen from. */
    public static void play(Context context, List<Video> videos, Video video, int position) {
        // Paths are copied in list order, so the index still points at the chosen video in the
        // player's list; for example, position 2 of [a, b, c] starts at c.
        ArrayList<String> paths = new ArrayList<>();
        for (Video v : videos) {
            paths.add(v.getPath());
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // These extra keys are the contract with VideoPlayerActivity; the chosen path is sent both
        // on its own and inside the list.
        intent.putExtra("AudioPath", video.getPath());
        intent.putStringArrayListExtra("videoPaths", paths);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
