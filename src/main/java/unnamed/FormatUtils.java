/*
 * Turns raw values from the media store into display strings; each method holds no state and
 * builds its formatter on every call.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Display forms of the media store's dates, durations and sizes. */
public class FormatUtils {

    /** A time in milliseconds as a day, e.g. 1600000000000 gives "13/09/2020" (UTC). */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A duration in milliseconds, as the store gives it, as "mm:ss", or "h:mm:ss" from an hour on.
     * The store has no duration for a file it could not read: that shows as "00:00".
     */
    public static String formatDuration(String millis) {
        long seconds = 0;
        try {
            seconds = Long.parseLong(millis) / 1000;
        } catch (NumberFormatException e) {
            // null or not a number: no known duration
        }
        // For example, "3725000" gives 3725 seconds and 1 hour, so "1:02:05", while "59000" gives
        // "00:59".
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A size in bytes with one decimal, in units of 1000 (kB, MB, ...) when si is set, else of
     * 1024 (KiB, MiB, ...); below one unit in bytes, e.g. "512 B".
     */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // exp counts whole units: 1536 with si off gives log 1536 / log 1024 ≈ 1.06, so exp is 1,
        // the prefix is "Ki" and the result is "1.5 KiB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // The prefix strings start at kilo, hence exp - 1 as the index.
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }
}
