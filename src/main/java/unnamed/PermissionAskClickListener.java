package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The permission dialog's "Open settings": a denied request is not asked again in place (once
 * denied for good, the system no longer shows its prompt), so it closes the dialog and opens this
 * app's settings page, where storage access is allowed before Start is tapped again.
 */
public class PermissionAskClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public PermissionAskClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
