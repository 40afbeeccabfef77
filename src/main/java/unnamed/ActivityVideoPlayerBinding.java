/*
 * Inflates the player screen's layout and finds the player and the pause label inside it. The
 * constructor is private, so inflate is the only way to build one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belberio.snackvideoplayer.R;
import com.belberio.snackvideoplayer.player.VideoPlayer;

/** View binding of activity_video_player. */
public class ActivityVideoPlayerBinding {
    public final FrameLayout root;
    public final VideoPlayer videoPlayer;
    public final TextView pauseView;

    private ActivityVideoPlayerBinding(FrameLayout root) {
        this.root = root;
        videoPlayer = root.findViewById(R.id.videoPlayer);
        pauseView = root.findViewById(R.id.pauseView);
    }

    public static ActivityVideoPlayerBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's own layout attributes are not applied until it
        // gets one.
        return new ActivityVideoPlayerBinding((FrameLayout) inflater.inflate(R.layout.activity_video_player, null, false));
    }
}
