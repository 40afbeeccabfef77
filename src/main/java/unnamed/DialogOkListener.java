/*
 * OK handler of the splash's no-network dialog: it dismisses the dialog, then calls fetchAdConfig
 * for another try.
 */
package unnamed;

import android.view.View;

import com.belberio.snackvideoplayer.activity.SplashScreenActivity;

/** OK of the no-network dialog: closes it and asks for the settings again. */
public class DialogOkListener implements View.OnClickListener {
    private final SplashScreenActivity activity;
    private final CustomDialog dialog;

    public DialogOkListener(SplashScreenActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The dialog is closed before the retry starts, so it is not on screen while the fetch
        // runs.
        activity.fetchAdConfig();
    }
}
