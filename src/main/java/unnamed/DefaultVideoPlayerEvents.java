/*
 * Gives an empty implementation of every VideoPlayerEvents callback. A host subclass overrides
 * only the events it needs and inherits no-ops for the rest.
 */
package unnamed;

import com.belberio.snackvideoplayer.player.VideoPlayer;

/**
 * VideoPlayerEvents that ignores every event; a host overrides the ones it handles.
 */
public class DefaultVideoPlayerEvents implements VideoPlayerEvents {
    @Override
    public void onPreparing(VideoPlayer player) {
    }

    @Override
    public void onPrepared(VideoPlayer player) {
    }

    /**
     * This is the only event here that gets a percentage instead of the player.
     */
    @Override
    public void onBuffering(int percent) {
    }

    @Override
    public void onStarted(VideoPlayer player) {
    }

    @Override
    public void onPaused(VideoPlayer player) {
    }

    @Override
    public void onCompletion(VideoPlayer player) {
    }

    @Override
    public void onError(VideoPlayer player, Exception e) {
    }

    @Override
    public void onPauseClicked(VideoPlayer player, boolean paused) {
    }

    @Override
    public void onNextClicked(VideoPlayer player) {
    }

    @Override
    public void onPreviousClicked(VideoPlayer player) {
    }

    @Override
    public void onFloatClicked(VideoPlayer player, boolean floating) {
    }

    @Override
    public void onRotationLockChanged(VideoPlayer player, boolean locked) {
    }

    @Override
    public void onControlsVisibilityChanged(VideoPlayer player, boolean shown) {
    }

    @Override
    public void onVideoTransformed(VideoPlayer player, boolean changed) {
    }

    /**
     * The parameters come in the order pivotY, pivotX, then the sizes, and an override must keep
     * that order.
     */
    @Override
    public void onVideoSizeApplied(VideoPlayer player, float pivotY, float pivotX, int surfaceWidth,
                                   int surfaceHeight, int videoWidth) {
    }
}
