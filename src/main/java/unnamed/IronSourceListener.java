/*
 * Drives the splash screen's interstitial step. When the ad is ready it is shown at once, and
 * every exit path (a failed load, a failed show or the user closing the ad) sends the splash on to
 * the start screen.
 */
package unnamed;

import com.belberio.snackvideoplayer.activity.SplashScreenActivity;

/** The splash's ironSource interstitial: shown when ready; closing or any failure moves on. */
public class IronSourceListener implements MediationInterstitialListener {
    private final SplashScreenActivity activity;

    public IronSourceListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        IronSourceSdk.showInterstitial();
    }

    @Override
    public void onLoadFailed(MediationError error) {
        activity.goToStartActivity();
    }

    /**
     * Opening, a successful show and clicks need no action, because the screen waits for the
     * close.
     */
    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
        activity.goToStartActivity();
    }

    @Override
    public void onShowSucceeded() {
    }

    @Override
    public void onShowFailed(MediationError error) {
        activity.goToStartActivity();
    }

    @Override
    public void onClicked() {
    }
}
