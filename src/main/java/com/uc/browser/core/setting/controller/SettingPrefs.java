package com.uc.browser.core.setting.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the user changed in the settings, kept in the "setting_changes" preferences file: each
 * changed key (marked with the time), the value a key had before a recorded change, and the
 * switches other processes read. Marks are collected and written by flush().
 */
final class SettingPrefs {
    static final String FILE = "setting_changes";
    private static final SettingPrefs instance = new SettingPrefs();

    private final Map<String, String> pending = new LinkedHashMap<String, String>();

    private SettingPrefs() {
    }

    static SettingPrefs getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getAppContext();
        return context != null ? context.getSharedPreferences(FILE, Context.MODE_PRIVATE) : null;
    }

    /** Keeps the value the key had, when the change really changes it. */
    synchronized void recordChange(String key, String newValue, String oldValue) {
        if (key == null || (newValue == null ? oldValue == null : newValue.equals(oldValue))) {
            return;
        }
        pending.put("old_" + key, oldValue == null ? "" : oldValue);
    }

    static void markChanged(String key) {
        if (key != null) {
            synchronized (instance) {
                instance.pending.put("changed_" + key, String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    static void saveBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null && key != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /** Writes the collected marks. */
    void flush() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            for (Map.Entry<String, String> entry : pending.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            pending.clear();
        }
        editor.apply();
    }
}
