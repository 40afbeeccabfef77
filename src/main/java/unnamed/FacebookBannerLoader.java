/*
 * On each load, creates a 50 dp high Facebook banner, puts it in place of whatever the container
 * held, and loads it with the listener.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/** Loads a Facebook banner (AppConfig.facebookBannerId) into its container, reporting to its listener. */
public class FacebookBannerLoader {
    public final Activity activity;
    public ViewGroup container;
    public AdListener listener;

    public FacebookBannerLoader(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        AdView adView = new AdView(activity, AppConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        // container must be set before load is called, and a second load replaces the earlier
        // banner.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
    }
}
