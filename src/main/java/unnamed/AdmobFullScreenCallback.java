/*
 * Sends the start screen on to its next screen whether the interstitial is closed by the user or
 * fails to show, so both outcomes take the same path.
 */
package unnamed;

import com.belberio.snackvideoplayer.activity.StartActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** The start screen's AdMob interstitial, once shown: closed or failing to show, it moves on. */
public class AdmobFullScreenCallback extends FullScreenContentCallback {
    public final StartActivity activity;

    public AdmobFullScreenCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.openNextScreen();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.openNextScreen();
    }
}
