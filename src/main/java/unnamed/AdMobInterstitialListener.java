/*
 * Load callback for the splash interstitial. On success it stores the ad on the splash activity,
 * attaches the full-screen callback and shows the ad at once. On failure it clears the stored ad
 * and goes to the start screen.
 */
package unnamed;

import com.belberio.snackvideoplayer.activity.SplashScreenActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** The splash's Google interstitial: kept and shown once loaded; its end or any failure moves on. */
public class AdMobInterstitialListener extends InterstitialAdLoadCallback {
    private final SplashScreenActivity activity;

    public AdMobInterstitialListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        // The callback is set before show, so closing the ad is reported.
        ad.setFullScreenContentCallback(new AppOpenAdListener.SplashFullScreenCallback(activity));
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
        activity.goToStartActivity();
    }
}
