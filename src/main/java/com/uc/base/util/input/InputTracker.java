package com.uc.base.util.input;

import android.os.SystemClock;

/**
 * The time of the user's last key or touch input, to tell repeated input from a new one.
 */
public final class InputTracker {
    /** Inputs closer together than this repeat the one before. */
    public static final long REPEAT_INTERVAL = 500L;

    private static long lastInputTime;
    private static long previousInputTime;

    private InputTracker() {
    }

    public static synchronized void onInput() {
        previousInputTime = lastInputTime;
        lastInputTime = SystemClock.uptimeMillis();
    }

    /** The last input came soon after the one before it. */
    public static synchronized boolean isRepeating() {
        return previousInputTime != 0 && lastInputTime - previousInputTime < REPEAT_INTERVAL;
    }
}
