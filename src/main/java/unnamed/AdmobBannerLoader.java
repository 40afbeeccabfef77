package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/** Loads an AdMob banner (AppConfig.googleBannerId) and hands it to its listener to place. */
public class AdmobBannerLoader {
    public final Activity activity;
    public VideoListAdmobAdListener listener;

    public AdmobBannerLoader(Activity activity) {
        this.activity = activity;
    }

    public void load() {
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
        adView.loadAd(new AdRequest.Builder().build());
    }
}
