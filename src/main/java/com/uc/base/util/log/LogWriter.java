/*
 * Sends messages to the Android debug log under one tag, writing "null" for a null message.
 */
package com.uc.base.util.log;

import android.util.Log;

/**
 * The browser's debug log.
 */
public final class LogWriter {
    private static final String TAG = "Browser";

    private LogWriter() {
    }

    public static void log(String message) {
        Log.d(TAG, message == null ? "null" : message);
    }
}
