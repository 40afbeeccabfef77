/*
 * Provides one shared instance with two checks that screens run before acting: whether a connected
 * network exists, and whether all the given permissions are granted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

/** The network check and the permission check the screens make before they act. */
public class PermissionHelper {
    private static final PermissionHelper instance = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        // A missing ConnectivityManager and no active network both count as offline; a network
        // that is present but not connected also returns false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when every one of the permissions is granted. */
    public boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first permission that is not granted; with no permissions passed the loop
        // is skipped and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
