/*
 * Handles a failure of the landing screen's Facebook banner: the error message is logged under
 * ADTAG, and the banner container is hidden so the slot takes no space.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.belberio.snackvideoplayer.activity.LandingActivity;
import com.facebook.ads.AdError;

/** The landing screen's Facebook native banner: hides the banner slot when it fails. */
public class UpdateDialogListener {
    public final LandingActivity activity;

    public UpdateDialogListener(LandingActivity activity) {
        this.activity = activity;
    }

    public void onError(AdError adError) {
        Log.e("ADTAG", "Facebook native banner failed: " + adError.getErrorMessage());
        activity.binding.bannerAdContainer.setVisibility(View.GONE);
    }
}
