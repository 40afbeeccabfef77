/*
 * Each load call builds a fresh standard-size banner view and requests an ad for it. The listener,
 * which has to be set before load, receives the view on success or the error on failure.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/** Loads an AdMob banner (AppConfig.googleBannerId) and hands it to its listener to place. */
public class AdmobBannerLoader {
    /** Places the loaded banner, or hides its slot when the load fails. */
    public interface Listener {
        void onAdLoaded(AdView adView);

        void onAdFailedToLoad(LoadAdError error);
    }

    public final Activity activity;
    public Listener listener;

    public AdmobBannerLoader(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        // The view is attached to no container here; the listener receives it and places it.
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConfig.googleBannerId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                listener.onAdFailedToLoad(error);
            }
        });
        // Loading is asynchronous; the listener methods run later, from the ad view's callbacks.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
