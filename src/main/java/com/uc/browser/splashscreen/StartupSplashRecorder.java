package com.uc.browser.splashscreen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records the start-up splash of the entry activity. A splash type of 0 or less means no splash:
 * the browser starts at once (a quick start).
 */
public final class StartupSplashRecorder {
    private static final String PREFS = "splash_config";
    private static boolean quickStart = true;

    private StartupSplashRecorder() {
    }

    public static void show(Context context, int splashType) {
        quickStart = splashType <= 0;
        if (quickStart) {
            return;
        }
        SplashConfig config = new SplashConfig();
        config.type = splashType;
        config.showTime = System.currentTimeMillis();
        config.displayed = true;
        context.getSharedPreferences(PREFS, 0).edit().putInt("type", config.type)
                .putLong("time", config.showTime).putBoolean("displayed", config.displayed).commit();
    }

    public static boolean isQuickStart() {
        return quickStart;
    }

    /** The last splash shown, or null when none was ever recorded. */
    public static SplashConfig loadConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        if (!prefs.contains("type")) {
            return null;
        }
        SplashConfig config = new SplashConfig();
        config.type = prefs.getInt("type", 0);
        config.showTime = prefs.getLong("time", 0L);
        config.displayed = prefs.getBoolean("displayed", false);
        return config;
    }
}
