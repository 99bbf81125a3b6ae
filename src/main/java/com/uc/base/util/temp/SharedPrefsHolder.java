package com.uc.base.util.temp;

import android.content.SharedPreferences;

/**
 * The preference file and editor that the window controller opened last.
 */
public final class SharedPrefsHolder {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    private SharedPrefsHolder() {
    }
}
