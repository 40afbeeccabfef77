/*
 * Opens an equalizer dialog for the player's audio session on each tap.
 */
package unnamed;

import android.view.View;

import com.belberio.snackvideoplayer.player.VideoPlayer;

/** Opens the equalizer for the player's audio session; the player keeps one for its lifetime. */
public final class EqualizerClickListener implements View.OnClickListener {
    public final VideoPlayer player;
    public EqualizerController equalizer;

    public EqualizerClickListener(VideoPlayer videoPlayer) {
        this.player = videoPlayer;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the first tap only, so later taps reuse it along with the audio
        // session id read at that moment.
        if (equalizer == null) {
            equalizer = new EqualizerController(player.getContext(), player.mediaPlayer.getAudioSessionId());
        }
        equalizer.show();
    }
}
