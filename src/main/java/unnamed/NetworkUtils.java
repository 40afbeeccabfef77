/*
 * Exposes PermissionHelper's network check as isConnected through its own single instance,
 * separate from PermissionHelper's instance.
 */
package unnamed;

import android.content.Context;

/** {@link PermissionHelper}'s network check under the name the later screens use. */
public class NetworkUtils extends PermissionHelper {
    private static final NetworkUtils instance = new NetworkUtils();

    public static NetworkUtils getInstance() {
        return instance;
    }

    public boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
