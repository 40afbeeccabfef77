/*
 * Handles the permission dialog's button by closing the dialog and then running the start screen's
 * interstitial step.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.belberio.snackvideoplayer.activity.StartActivity;

/**
 * The permission dialog's control: it closes the dialog and carries the denied start on through
 * the interstitial step, whose openNextScreen opens ThankYouActivity.
 */
public class PermissionAskClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public PermissionAskClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it is gone before the interstitial step runs.
        dialog.dismiss();
        activity.showInterstitialAd();
    }
}
