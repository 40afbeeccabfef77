/*
 * Runs the splash's goToStartActivity through UnityDelayRunnable, passing it as a method reference
 * bound to this activity.
 */
package unnamed;

import com.belberio.snackvideoplayer.activity.SplashScreenActivity;

/** The splash's Unity timer: {@link UnityDelayRunnable} moving on to the start screen. */
public class DelayedNavigation extends UnityDelayRunnable {
    public DelayedNavigation(SplashScreenActivity activity) {
        super(activity, activity::goToStartActivity);
    }
}
