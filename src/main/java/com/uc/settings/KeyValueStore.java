/*
 * Stores and reads strings in one private SharedPreferences file through the application context
 * held by AppContextHolder. Until that context is set, put returns false and get returns null.
 */
package com.uc.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

/**
 * A small persistent store of string values by key.
 */
public final class KeyValueStore {
    private static final String PREFS = "key_value_store";

    private KeyValueStore() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.context;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean put(String key, String value) {
        SharedPreferences p = prefs();
        if (p == null) {
            return false;
        }
        // apply() saves in the background, so true means get already sees the value, not that it
        // is on disk.
        p.edit().putString(key, value).apply();
        return true;
    }

    public static String get(String key) {
        SharedPreferences p = prefs();
        return p == null ? null : p.getString(key, null);
    }
}
