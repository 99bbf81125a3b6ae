package com.uc.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The settings of the analytics core: the parameters it was started with (cache path, server,
 * upload switch, sizes) and its stored state.
 */
public final class AnalyticsSettings {
    private static final AnalyticsSettings INSTANCE = new AnalyticsSettings();

    public HashMap params;
    public Context context;
    public SharedPreferences preferences;
    /** How many uploads have been made, kept under "vno". */
    public long versionNumber;

    private AnalyticsSettings() {
    }

    public static AnalyticsSettings getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        Object value = params == null ? null : params.get(key);
        return value == null ? null : value.toString();
    }

    public String getCachePath() {
        return get("cache_path");
    }

    public boolean isUploadOn() {
        return "1".equals(get("upload_switch"));
    }

    public boolean isMobileUploadAllowed() {
        return "true".equals(get("upload_in_mobile_network"));
    }

    public void nextVersion() {
        versionNumber++;
        if (preferences != null) {
            preferences.edit().putLong("vno", versionNumber).apply();
        }
    }
}
