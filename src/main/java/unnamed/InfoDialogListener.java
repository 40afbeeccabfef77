/*
 * Receives the result of the landing screen's banner load and updates that screen's binding: a
 * loaded view goes into the adaptive container, and a failure is logged and hides the banner slot.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.belberio.snackvideoplayer.activity.LandingActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/** Places the landing screen's Google banner in its adaptive container, or hides the banner slot on a failure. */
public class InfoDialogListener implements AdmobBannerLoader.Listener {
    public final LandingActivity activity;

    public InfoDialogListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdView adView) {
        // Clearing first keeps a reload from stacking a second banner beside the old one.
        activity.binding.adaptiveAdContainer.removeAllViews();
        activity.binding.adaptiveAdContainer.addView(adView);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("ADTAG", "AdMob banner failed: " + error.getMessage());
        activity.binding.bannerAdContainer.setVisibility(View.GONE);
    }
}
