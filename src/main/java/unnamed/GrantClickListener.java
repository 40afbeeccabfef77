/*
 * Handles Grant in the storage rationale dialog by asking again for read and write storage access
 * through PermissionCompat, for the activity it was built with.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

/** Grant in the storage rationale dialog: asks for the permissions again, with the landing screen's request code. */
public class GrantClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public GrantClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Wherever the result is handled, it must check for this same code, 123.
        PermissionCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 123);
    }
}
