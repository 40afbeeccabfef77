/*
 * Loads a Facebook native banner and draws it into the container. show starts the load with this
 * object as listener, onAdLoaded renders a banner view of height 50 into container, and onError
 * passes the failure to listener. Both container and listener are public fields that must be set
 * before show, since the callbacks use them without checks.
 */
package unnamed;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/** Loads a Facebook native banner (AppConfig.facebookBannerId) and renders it into its container; failures go to its listener. */
public class UpdateDialog implements NativeAdListener {
    public final Activity activity;
    public NativeAdLayout container;
    public UpdateDialogListener listener;
    /**
     * Kept as a field because onAdLoaded renders the same ad instance that show loaded; each call
     * to show replaces it.
     */
    private NativeBannerAd nativeBannerAd;

    public UpdateDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        nativeBannerAd = new NativeBannerAd(activity, AppConfig.facebookBannerId);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Clearing first keeps repeated loads from stacking banners.
        container.removeAllViews();
        container.addView(NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        listener.onError(adError);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
