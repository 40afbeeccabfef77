package unnamed;

import android.content.Context;

/**
 * Stand-in for the push-notification SDK (not served here): it keeps the log levels, records that
 * init ran and the app id it was given, and talks to no server.
 */
public final class PushNotifications {
    public enum LogLevel { NONE, VERBOSE }

    public static LogLevel logcatLevel = LogLevel.NONE;
    public static LogLevel visualLevel = LogLevel.NONE;
    public static Context context;
    public static String appId;

    private PushNotifications() {
    }

    public static void init(Context context) {
        PushNotifications.context = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        PushNotifications.appId = appId;
    }
}
