/*
 * Keeps a running count in private shared preferences, reached through AppContextHolder.context;
 * until that context is set, record does nothing and getCount returns 0.
 */
package com.uc.analytics.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

/**
 * Counts the downloaded documents that the user opens, kept across runs.
 */
public final class OpenFileStats {
    private static final String PREFS = "open_file_stats";
    private static final String KEY = "count";

    private OpenFileStats() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.context;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that the read, add one and write of two concurrent calls cannot interleave
     * and lose a count.
     */
    public static synchronized void record() {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt(KEY, p.getInt(KEY, 0) + 1).apply();
        }
    }

    public static int getCount() {
        SharedPreferences p = prefs();
        return p == null ? 0 : p.getInt(KEY, 0);
    }
}
