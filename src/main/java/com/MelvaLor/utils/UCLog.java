/*
 * A null message is logged as the text "null" rather than handed to Log.d.
 */
package com.MelvaLor.utils;

import android.util.Log;

/**
 * The engine's debug log.
 */
public final class UCLog {
    private UCLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message != null ? message : "null");
    }
}
