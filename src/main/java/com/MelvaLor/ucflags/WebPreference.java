package com.MelvaLor.ucflags;

import android.content.Context;
import android.content.SharedPreferences;

import com.MelvaLor.uc.UcHandler;

/**
 * The engine's own preferences file ("web_preference"). getInstance is null until the engine has
 * its context; sync writes what is pending before a flush of the statistics.
 */
public final class WebPreference {
    private static WebPreference sInstance;
    private final SharedPreferences prefs;

    private WebPreference(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized WebPreference getInstance() {
        if (sInstance == null) {
            Context context = UcHandler.getInstance().context;
            if (context != null) {
                sInstance = new WebPreference(context.getSharedPreferences("web_preference", Context.MODE_PRIVATE));
            }
        }
        return sInstance;
    }

    public static synchronized void sync() {
        if (sInstance != null) {
            sInstance.prefs.edit().commit();
        }
    }
}
