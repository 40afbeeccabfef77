/*
 * Sends the splash screen on to the start screen once its interstitial is closed, so the ad has
 * finished before the next screen opens.
 */
package unnamed;

import com.belberio.snackvideoplayer.activity.SplashScreenActivity;

/** The splash's house interstitial (networks 4 and 5): its closing moves on. */
public class NextScreenCallback implements AppConfig.InterstitialCallback {
    private final SplashScreenActivity activity;

    public NextScreenCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.goToStartActivity();
    }
}
