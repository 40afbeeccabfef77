package unnamed;

import com.belberio.snackvideoplayer.activity.SplashScreenActivity;

/** The splash's Unity timer: moves on unless the Unity ad's finish already did. */
public class DelayedNavigation implements Runnable {
    private final SplashScreenActivity activity;

    public DelayedNavigation(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.goToStartActivity();
        }
    }
}
