/*
 * Opens the start screen's next screen when its interstitial closes, so navigation waits until the
 * ad is dismissed.
 */
package unnamed;

import com.belberio.snackvideoplayer.activity.StartActivity;

/** The start screen's house interstitial: once it is closed, the next screen opens. */
public class StartInterstitialListener implements AppConfig.InterstitialCallback {
    public final StartActivity activity;

    public StartInterstitialListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.openNextScreen();
    }
}
