/*
 * Loads the saved-byte count from the "traffic_save" preferences into a shared instance that is
 * created on first use. It also formats byte counts as short strings with one decimal.
 */
package com.uc.browser.business.traffic;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

import java.util.Locale;

/** The data that the browser's compression has saved, kept in the "traffic_save" preferences. */
public final class TrafficSaveModel {
    static final String FILE = "traffic_save";
    private static TrafficSaveModel sInstance;
    public long savedBytes;

    /**
     * Without an application context, savedBytes stays 0. The stored value is read only here, once
     * per instance.
     */
    private TrafficSaveModel() {
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
            savedBytes = prefs.getLong("saved_bytes", 0L);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TrafficSaveModel getInstance() {
        if (sInstance == null) {
            sInstance = new TrafficSaveModel();
        }
        return sInstance;
    }

    /** "512B", "1.5K", "2.3M", "1.1G". */
    public static String formatBytes(long bytes) {
        // Each step divides by 1024 once, so 1,572,864 gives 1536.0 K and then 1.5M. Units stop at
        // G, so 2 TB shows as "2048.0G".
        if (bytes < 1024L) {
            return bytes + "B";
        }
        double value = bytes / 1024.0d;
        String unit = "K";
        if (value >= 1024.0d) {
            value /= 1024.0d;
            unit = "M";
        }
        if (value >= 1024.0d) {
            value /= 1024.0d;
            unit = "G";
        }
        // Locale.ENGLISH keeps a dot as the decimal separator. %.1f rounds, so 1023.96 K shows as
        // "1024.0K".
        return String.format(Locale.ENGLISH, "%.1f", value) + unit;
    }
}
