/*
 * Formats millisecond play times as clock strings.
 */
package unnamed;

import java.util.Locale;

/**
 * Formats play times for the player's labels and the notification.
 */
public class TimeUtils {
    /**
     * "mm:ss" below an hour and "h:mm:ss" from an hour on, e.g. 65000 gives "01:05" and 3725000
     * "1:02:05"; remaining time (negative) gets a leading "-".
     */
    public static String formatTime(long ms, boolean negative) {
        // Negative input is clamped to zero and fractions of a second are dropped, so 1999 ms
        // shows as 00:01.
        long seconds = Math.max(ms, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        String time = hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
        // The sign comes only from the flag, never from the value of ms.
        return negative ? "-" + time : time;
    }

    public static String formatDuration(long ms, boolean negative) {
        // Gives the same result as formatTime for the same arguments.
        return formatTime(ms, negative);
    }
}
