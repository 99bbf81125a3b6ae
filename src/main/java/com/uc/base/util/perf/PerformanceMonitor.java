package com.uc.base.util.perf;

import android.os.SystemClock;

/**
 * Times between checkpoints of page loading.
 */
public final class PerformanceMonitor {
    private static long lastCheckpoint;
    private static long lastInterval;

    private PerformanceMonitor() {
    }

    public static synchronized void checkpoint() {
        long now = SystemClock.uptimeMillis();
        lastInterval = lastCheckpoint == 0 ? 0 : now - lastCheckpoint;
        lastCheckpoint = now;
    }

    /** Milliseconds between the last two checkpoints. */
    public static synchronized long getLastInterval() {
        return lastInterval;
    }
}
