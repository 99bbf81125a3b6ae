/*
 * Stand-in for the string helpers of an outside device-id SDK (not part of this project): only
 * the helper the project calls.
 */
package com.ta.utdid2.android.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null and for the empty string. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
