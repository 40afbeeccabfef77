/*
 * Handles the result of an AdMob banner load for VideoListActivity. A loaded AdView replaces
 * whatever the activity's ad container held, and the container is then shown. A failure is logged
 * under ADTAG and the container is collapsed.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.belberio.snackvideoplayer.activity.VideoListActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/** Places VideoListActivity's AdMob banner in its ad container, or hides the container on a failure. */
public class VideoListAdmobAdListener implements AdmobBannerLoader.Listener {
    public final VideoListActivity activity;

    public VideoListAdmobAdListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdView adView) {
        // Clearing the container first keeps a repeated load from placing a second banner beside
        // the first.
        activity.binding.adContainer.removeAllViews();
        activity.binding.adContainer.addView(adView);
        activity.binding.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("ADTAG", "AdMob banner failed: " + error.getMessage());
        activity.binding.adContainer.setVisibility(View.GONE);
    }
}
