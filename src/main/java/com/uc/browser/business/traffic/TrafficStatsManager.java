/*
 * Each call to getStats reads the app's sent plus received bytes and adds the growth since the
 * last reading to the stored total. It then writes back both the total and the new reading. reset
 * calls getStats first, so the base it stores is the up-to-date total. The last reading is kept in
 * memory and in the preferences, so the first call in a new process continues from the previous
 * one.
 */
package com.uc.browser.business.traffic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import com.uc.base.system.app.AppContextHolder;

/**
 * Counts the browser's data use across runs in the "traffic_stats" preferences: the system's
 * count of the app's bytes is added up, since it starts again with each boot.
 */
public final class TrafficStatsManager {
    static final String FILE = "traffic_stats";
    /**
     * -1 means the value has not yet been loaded from the preferences in this process.
     */
    private static long lastSystemBytes = -1L;

    private TrafficStatsManager() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static synchronized TrafficStatsInfo getStats() {
        TrafficStatsInfo info = new TrafficStatsInfo();
        long systemBytes = systemBytes();
        SharedPreferences prefs = prefs();
        if (lastSystemBytes < 0 && prefs != null) {
            lastSystemBytes = prefs.getLong("last_system_bytes", -1L);
        }
        // For example, a stored last reading of 10,000 and a current one of 14,000 add 4,000.
        // After a reboot the counter may read 2,000, which adds 0 and becomes the new last
        // reading.
        long added = lastSystemBytes < 0 || systemBytes < lastSystemBytes ? 0L : systemBytes - lastSystemBytes;
        // This is updated even without preferences, so later calls measure from this reading.
        lastSystemBytes = systemBytes;
        if (prefs == null) {
            info.startTime = currentTime();
            return info;
        }
        info.startTime = prefs.getLong("start_time", 0L);
        info.resetTime = prefs.getLong("reset_time", 0L);
        info.baseBytes = prefs.getLong("base_bytes", 0L);
        info.totalBytes = prefs.getLong("total_bytes", 0L) + added;
        SharedPreferences.Editor editor = prefs.edit();
        // The first call that has preferences fixes start_time, and later calls keep it.
        if (info.startTime == 0L) {
            info.startTime = currentTime();
            editor.putLong("start_time", info.startTime);
        }
        // apply writes asynchronously. Both public methods are synchronized, so updates within the
        // process don't interleave.
        editor.putLong("total_bytes", info.totalBytes).putLong("last_system_bytes", systemBytes).apply();
        return info;
    }

    /** Starts a new period: the bytes counted so far become the base, from now on. */
    public static synchronized void reset() {
        TrafficStatsInfo info = getStats();
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong("reset_time", currentTime()).putLong("base_bytes", info.totalBytes).apply();
        }
    }

    private static long systemBytes() {
        int uid = Process.myUid();
        // Negative values from unsupported counters are clamped to 0 before the sum.
        return Math.max(0L, android.net.TrafficStats.getUidRxBytes(uid)) + Math.max(0L, android.net.TrafficStats.getUidTxBytes(uid));
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getAppContext();
        return context != null ? context.getSharedPreferences(FILE, Context.MODE_PRIVATE) : null;
    }
}
