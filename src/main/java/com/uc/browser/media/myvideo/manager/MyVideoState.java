/*
 * Loads the picture-quality setting from the private "myvideo" SharedPreferences once, through a
 * lazily made singleton built from the app context, and writes it back in save().
 */
package com.uc.browser.media.myvideo.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

/**
 * The player settings of my-video that outlive the app (kept in the "myvideo" preferences): the
 * picture quality chosen in the player (0 high, 1 normal).
 */
public final class MyVideoState {
    public static final class Settings {
        public int pictureQuality;
    }

    private static MyVideoState instance;
    public boolean enabled;
    public Settings settings;
    private final SharedPreferences prefs;

    private MyVideoState(Context context) {
        // With no app context there are no preferences: enabled stays false, settings stays null
        // and save() does nothing, so callers must check enabled before reading settings.
        prefs = context == null ? null : context.getSharedPreferences("myvideo", Context.MODE_PRIVATE);
        enabled = prefs != null;
        if (enabled) {
            settings = new Settings();
            // A value that was never saved reads as 1.
            settings.pictureQuality = prefs.getInt("picture_quality", 1);
        }
    }

    static synchronized MyVideoState getInstance() {
        if (instance == null) {
            instance = new MyVideoState(AppContextHolder.getAppContext());
        }
        return instance;
    }

    public void save() {
        if (prefs != null && settings != null) {
            prefs.edit().putInt("picture_quality", settings.pictureQuality).apply();
        }
    }
}
