/*
 * Static start and last times plus a log buffer: init() sets them once, mark() moves the last time
 * and reset() clears everything.
 */
package com.uc.base.util.timing;

import com.uc.AppConfig;

public final class ElapsedTimer {
    private static long startTime = 0;
    private static long lastTime = 0;
    private static StringBuffer buffer = new StringBuffer();

    public static void init() {
        // reset() does not clear AppConfig.initialized, so a later init() does nothing while that
        // flag stays true.
        if (!AppConfig.initialized) {
            buffer.setLength(0);
            startTime = System.currentTimeMillis();
            lastTime = System.currentTimeMillis();
            AppConfig.initialized = true;
        }
    }

    public static void mark() {
        lastTime = System.currentTimeMillis();
    }

    /** Clears the times and the log when the browser exits. */
    public static void reset() {
        buffer.setLength(0);
        startTime = 0;
        lastTime = 0;
    }

    public static void noop() {
    }
}
