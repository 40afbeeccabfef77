/*
 * Shows or hides the start screen's ad container according to the native ad loader's result, so
 * after a failure the empty slot takes no space.
 */
package unnamed;

import android.view.View;

import com.belberio.snackvideoplayer.activity.StartActivity;

/** The start screen's native ad: without an ad, the ad slot is hidden. */
public class StartAdmobNativeListener implements AdmobNativeLoader.Listener {
    public final StartActivity activity;

    public StartAdmobNativeListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        activity.binding.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailed(String message) {
        activity.binding.adContainer.setVisibility(View.GONE);
    }
}
