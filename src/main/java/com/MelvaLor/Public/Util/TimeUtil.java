package com.MelvaLor.Public.Util;

import java.util.Locale;

/**
 * Formats play times for the video views.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** A time in milliseconds as "m:ss", or "h:mm:ss" from one hour on; 90000 gives "1:30". */
    public static String timeFormat(long millis) {
        long totalSeconds = Math.max(0L, millis / 1000);
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
