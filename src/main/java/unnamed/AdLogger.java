/*
 * Static helpers that log ad errors and warnings under one tag; the private constructor prevents
 * instances.
 */
package unnamed;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "Ads";

    private AdLogger() {
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }
}
