/*
 * Requests one native ad for the configured unit. When the ad arrives, it is wrapped in a new
 * NativeAdView that replaces whatever the container held, the container is shown and the listener
 * is told. A failure is logged and reported to the listener with the error's string form. The
 * container has to be set before the ad arrives, while the listener may be null.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Loads an AdMob native ad for AppConfig.googleNativeId and shows it in the container. */
public class AdmobNativeLoader {
    /** Told whether the native ad was shown. */
    public interface Listener {
        void onLoaded();

        void onFailed(String message);
    }

    public final Context context;
    /**
     * Set by the caller before load; it is read only when the ad arrives.
     */
    public ViewGroup container;
    public Listener listener;

    public AdmobNativeLoader(Context context) {
        this.context = context;
    }

    public void load() {
        AdLoader adLoader = new AdLoader.Builder(context, AppConfig.googleNativeId)
                .forNativeAd(nativeAd -> {
                    NativeAdView adView = new NativeAdView(context);
                    adView.setNativeAd(nativeAd);
                    // Clearing first keeps at most one ad view in the container across repeated
                    // loads.
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.onLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The container is left as it was on failure; hiding it is up to the
                        // listener.
                        Log.e("ADTAG", "Admob native ad failed to load: " + loadAdError);
                        if (listener != null) {
                            listener.onFailed(String.valueOf(loadAdError));
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
