package com.MelvaLor.model;

import android.content.SharedPreferences;

/**
 * Statistics of work that runs while the browser's window may be gone (push, background
 * services): each one is added to the stored statistics at once instead of waiting for
 * StatsModel.saveData.
 */
public final class StatsModelOffline {
    private StatsModelOffline() {
    }

    public static void addOfflineCustomStats(String key) {
        SharedPreferences prefs = StatsModel.prefs();
        if (prefs == null || key == null || key.length() == 0) {
            return;
        }
        synchronized (StatsModelOffline.class) {
            prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
        }
    }

    public static void addOfflineShellSelfStats(String key, String value) {
        SharedPreferences prefs = StatsModel.prefs();
        if (prefs == null || key == null || key.length() == 0) {
            return;
        }
        prefs.edit().putString("rec:" + key, value != null ? value : "").commit();
    }
}
