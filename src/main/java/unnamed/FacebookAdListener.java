/*
 * Shows the splash's Facebook interstitial as soon as it loads. Its dismissal or an error sends
 * the splash on through goToStartActivity, while display, click and impression events do nothing.
 */
package unnamed;

import com.belberio.snackvideoplayer.activity.SplashScreenActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/** The splash's Facebook interstitial: shown once loaded; dismissal or an error moves on. */
public class FacebookAdListener implements InterstitialAdListener {
    private final SplashScreenActivity activity;
    private final InterstitialAd interstitialAd;

    public FacebookAdListener(SplashScreenActivity activity, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The Ad argument is ignored; the InterstitialAd given at construction is the one shown.
        interstitialAd.show();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.goToStartActivity();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // An error moves the splash on at once, just as a dismissal does.
        activity.goToStartActivity();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
