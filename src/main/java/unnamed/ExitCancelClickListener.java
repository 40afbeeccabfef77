/*
 * Exit dialog's cancel handler: it only dismisses the dialog and leaves the activity running.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** Exit dialog's cancel button: closes the dialog and stays. */
public class ExitCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ExitCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
