/*
 * Exit dialog's confirm handler: it dismisses the dialog, then calls finishAffinity, so this
 * activity and those below it in the task with the same affinity finish.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Exit dialog's exit button: closes the dialog and every screen of the app. */
public class ExitClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public ExitClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
