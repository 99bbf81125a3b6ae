package com.MelvaLor.utils;

import android.util.Log;

/**
 * Debug logging of the engine's media code.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message != null ? message : "null");
    }

    /** Logs the calling method's name. */
    public static void trace(String tag) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        Log.d(tag, stack.length > 1 ? stack[1].getMethodName() : "?");
    }
}
