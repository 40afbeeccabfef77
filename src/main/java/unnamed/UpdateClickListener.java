/*
 * Handles the update dialog's update button: the dialog is dismissed, then AppConfig.updateAppLink
 * opens through a view intent.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Update dialog's update button: closes the dialog and opens AppConfig.updateAppLink. */
public class UpdateClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public UpdateClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the activity starts, so it is not left open behind the
        // opened link.
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.updateAppLink)));
    }
}
