/*
 * Callback contract that a VideoPlayer uses to report playback, clicks and layout changes to its
 * host. Every method except onBuffering receives the player, so one host can tell apart several
 * players.
 */
package unnamed;

import com.belberio.snackvideoplayer.player.VideoPlayer;

/**
 * Everything VideoPlayer reports to its host: playback states, the clicks it leaves to the host
 * (pause, next, previous, float) and the changes of rotation lock, controls and video size.
 */
public interface VideoPlayerEvents {
    void onPreparing(VideoPlayer player);

    void onPrepared(VideoPlayer player);

    /**
     * The only callback without the player: it carries just the buffered percentage.
     */
    void onBuffering(int percent);

    void onStarted(VideoPlayer player);

    void onPaused(VideoPlayer player);

    void onCompletion(VideoPlayer player);

    void onError(VideoPlayer player, Exception e);

    void onPauseClicked(VideoPlayer player, boolean paused);

    void onNextClicked(VideoPlayer player);

    void onPreviousClicked(VideoPlayer player);

    void onFloatClicked(VideoPlayer player, boolean floating);

    void onRotationLockChanged(VideoPlayer player, boolean locked);

    void onControlsVisibilityChanged(VideoPlayer player, boolean shown);

    void onVideoTransformed(VideoPlayer player, boolean changed);

    /**
     * Gives the pivot and surface size that were applied, but only the video's width, not its
     * height.
     */
    void onVideoSizeApplied(VideoPlayer player, float pivotY, float pivotX, int surfaceWidth,
                            int surfaceHeight, int videoWidth);
}
