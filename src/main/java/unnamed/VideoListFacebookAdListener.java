/*
 * Follows a Facebook banner's events for VideoListActivity by toggling the activity's ad
 * container. The container is shown once the banner loads, and is collapsed with a log line under
 * ADTAG when the banner fails.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.belberio.snackvideoplayer.activity.VideoListActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/** VideoListActivity's Facebook banner: hides the ad container when the banner fails. */
public class VideoListFacebookAdListener implements AdListener {
    public final VideoListActivity activity;

    public VideoListFacebookAdListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("ADTAG", "Facebook banner failed: " + adError.getErrorMessage());
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the visibility changes here; this listener never adds the banner view to the
        // container itself.
        activity.binding.adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Clicks and impressions need no change to the layout, so both callbacks are empty.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
