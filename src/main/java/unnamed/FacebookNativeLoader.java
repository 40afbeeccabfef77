/*
 * Loads one Facebook native ad per load call. When the ad arrives, NativeAdView renders it into
 * the container, replacing the container's old content and making it visible. The result goes to
 * an AdmobNativeLoader.Listener, which may be null.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/** Loads a Facebook native ad for AppConfig.facebookNativeId and renders it into the container. */
public class FacebookNativeLoader {
    public final Context context;
    public NativeAdLayout container;
    public AdmobNativeLoader.Listener listener;

    public FacebookNativeLoader(Context context) {
        this.context = context;
    }

    public void load() {
        // Declared final so the anonymous listener can render this same ad object once it loads.
        final NativeAd nativeAd = new NativeAd(context, AppConfig.facebookNativeId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ADTAG", "FB native ad failed to load: " + adError.getErrorMessage());
                if (listener != null) {
                    // Only the error message reaches the listener.
                    listener.onFailed(adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(context, nativeAd);
                // container must be set before the ad loads; it is cleared first so that only one
                // ad shows.
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                // listener is read when the event fires, so it can still be set after load has
                // been called.
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
