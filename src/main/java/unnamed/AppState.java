/*
 * Holds the brightness level the player screens share, and a singleton whose check tells whether
 * an activity can still host a view.
 */
package unnamed;

import android.app.Activity;

/**
 * State the player screens share while the app runs.
 */
public class AppState {
    /**
     * The brightness level (1..16) the last brightness swipe reached; a new player starts its
     * swipes from it. Starts at the middle level.
     */
    public static int brightness = 8;

    private static AppState instance;

    public static AppState getInstance() {
        // The instance is made on the first call, and later calls return that same object.
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    /**
     * Whether the activity is still on screen, neither finishing nor destroyed, so a view may be
     * shown on it.
     */
    public boolean isReady(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
