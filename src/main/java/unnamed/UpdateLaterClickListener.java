/*
 * Dismisses the update dialog without opening anything, so the user stays on the current screen.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** Update dialog's later button: closes the dialog. */
public class UpdateLaterClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public UpdateLaterClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
