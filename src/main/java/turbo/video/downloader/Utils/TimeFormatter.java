package turbo.video.downloader.Utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for formatting time durations into human-readable strings.
 * <p>
 * This class provides a method to convert a duration in seconds into a string representation
 * in terms of days, hours, minutes, or seconds.
 * </p>
 */
public class TimeFormatter {

    /**
     * Formats a duration in seconds into a human-readable string.
     * <p>
     * The formatted output is prioritized as follows: days, hours, minutes, then seconds.
     * </p>
     *
     * @param seconds The duration in seconds to format.
     * @return A string representing the duration in days, hours, minutes, or seconds.
     */
    public static String formatDuration(long seconds) {
        // Only the largest whole unit is kept, rounded down: 3599 gives "59 minutes" and 90000
        // gives "1 days". Negative input falls through to seconds, so -5 gives "-5 seconds".
        long minutes = TimeUnit.SECONDS.toMinutes(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds);
        long days = TimeUnit.SECONDS.toDays(seconds);

        if (days > 0) {
            return String.format(Locale.getDefault(), "%d days", days);
        } else if (hours > 0) {
            return String.format(Locale.getDefault(), "%d hours", hours);
        } else if (minutes > 0) {
            return String.format(Locale.getDefault(), "%d minutes", minutes);
        } else {
            return String.format(Locale.getDefault(), "%d seconds", seconds);
        }
    }
}
