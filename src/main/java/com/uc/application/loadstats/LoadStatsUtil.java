package com.uc.application.loadstats;

import java.io.UnsupportedEncodingException;

/**
 * Helpers for the load figures.
 */
public final class LoadStatsUtil {
    private LoadStatsUtil() {
    }

    /** The size of the content in UTF-8 bytes; 0 for none. */
    public static int measure(String content) {
        if (content == null) {
            return 0;
        }
        try {
            return content.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            return content.length();
        }
    }
}
