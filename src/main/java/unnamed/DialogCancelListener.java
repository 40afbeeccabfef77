/*
 * Cancel handler of the splash's no-network dialog: it dismisses the dialog first, then finishes
 * the splash activity.
 */
package unnamed;

import android.view.View;

import com.belberio.snackvideoplayer.activity.SplashScreenActivity;

/** Cancel of the no-network dialog: closes it and leaves the app. */
public class DialogCancelListener implements View.OnClickListener {
    private final SplashScreenActivity activity;
    private final CustomDialog dialog;

    public DialogCancelListener(SplashScreenActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finish so it does not outlive its activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
