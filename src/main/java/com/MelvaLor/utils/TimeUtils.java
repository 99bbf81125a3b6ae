package com.MelvaLor.utils;

/**
 * Time formats of the media code.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** "m:ss" or "h:mm:ss". */
    public static String formatMillis(long millis) {
        return UrlUtils.formatTime(millis);
    }
}
