package com.MelvaLor.media;

/** Text helpers of the media code. */
final class StringUtils {
    private StringUtils() {
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Splits s around the regular expression; an empty s gives no parts. */
    static String[] split(String s, String regex) {
        return isEmpty(s) ? new String[0] : s.split(regex);
    }
}
