/*
 * Drives the splash screen's app-open ad. When the ad loads, a SplashFullScreenCallback is
 * attached and the ad is shown. A load failure, a dismissal or a show failure each call
 * goToStartActivity, so the splash always leaves through that one method.
 */
package unnamed;

import com.belberio.snackvideoplayer.activity.SplashScreenActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** The splash's Google app-open ad: shown once loaded; its end or any failure moves on. */
public class AppOpenAdListener extends AppOpenAd.AppOpenAdLoadCallback {
    private final SplashScreenActivity activity;

    public AppOpenAdListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // The callback is set before show so that the dismissal or a show failure reaches it.
        ad.setFullScreenContentCallback(new SplashFullScreenCallback(activity));
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // With no ad there is nothing to wait for, so the splash moves on at once.
        activity.goToStartActivity();
    }

    /** Moves the splash on when its full-screen Google ad is dismissed or cannot show. */
    public static class SplashFullScreenCallback extends FullScreenContentCallback {
        private final SplashScreenActivity activity;

        public SplashFullScreenCallback(SplashScreenActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            activity.goToStartActivity();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            activity.goToStartActivity();
        }
    }
}
