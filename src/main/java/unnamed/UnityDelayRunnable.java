package unnamed;

import com.belberio.snackvideoplayer.activity.StartActivity;
import com.unity3d.ads.UnityAds;

/**
 * Runs unityAdDelaySeconds after Unity's set-up on the start screen: shows the interstitial if it
 * is ready (its finish then opens the next screen), else moves on without it.
 */
public class UnityDelayRunnable implements Runnable {
    public final StartActivity activity;

    public UnityDelayRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UnityAds.isReady(AppConfig.unityInterId)) {
            UnityAds.show(activity, AppConfig.unityInterId);
        } else {
            activity.openNextScreen();
        }
    }
}
