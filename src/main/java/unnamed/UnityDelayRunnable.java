/*
 * Decides, when a delay ends, whether to show the Unity interstitial or move straight on. The
 * moveOn action is fixed at construction, and the start screen's constructor binds it to
 * openNextScreen.
 */
package unnamed;

import android.app.Activity;

import com.belberio.snackvideoplayer.activity.StartActivity;
import com.unity3d.ads.UnityAds;

/**
 * Runs the Unity timer's delay after Unity's set-up: shows the interstitial if it is ready (its
 * finish then moves on through the screen's Unity listener), else moves on without it.
 */
public class UnityDelayRunnable implements Runnable {
    public final Activity activity;
    private final Runnable moveOn;

    /**
     * The constructor is protected so that a subclass can supply its own move-on action.
     */
    protected UnityDelayRunnable(Activity activity, Runnable moveOn) {
        this.activity = activity;
        this.moveOn = moveOn;
    }

    /** The start screen's timer: it moves on to the next screen. */
    public UnityDelayRunnable(StartActivity activity) {
        this(activity, activity::openNextScreen);
    }

    @Override
    public void run() {
        // Readiness is checked at run time, so an ad still loading when the delay ends is skipped
        // rather than waited for.
        if (UnityAds.isReady(AppConfig.unityInterId)) {
            UnityAds.show(activity, AppConfig.unityInterId);
        } else {
            moveOn.run();
        }
    }
}
