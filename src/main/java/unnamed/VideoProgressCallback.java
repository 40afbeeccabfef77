/*
 * Single-method callback that receives the current position and the total duration on each
 * progress tick.
 */
package unnamed;

/**
 * Told by VideoPlayer of the playback position on every progress tick.
 */
public interface VideoProgressCallback {
    void onVideoProgressUpdate(int position, int duration);
}
