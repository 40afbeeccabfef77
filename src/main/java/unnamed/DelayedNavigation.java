package unnamed;

import com.belberio.snackvideoplayer.activity.SplashScreenActivity;
import com.unity3d.ads.UnityAds;

/**
 * The splash's Unity timer: shows the interstitial if it is ready (its finish then moves on through
 * the splash's Unity listener), else moves on without it.
 */
public class DelayedNavigation implements Runnable {
    private final SplashScreenActivity activity;

    public DelayedNavigation(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UnityAds.isReady(AppConfig.unityInterId)) {
            UnityAds.show(activity, AppConfig.unityInterId);
        } else {
            activity.goToStartActivity();
        }
    }
}
