/*
 * Reads and writes small typed values in SharedPreferences, opened in private mode. Each getter or
 * setter gets its preferences through prefs. The named-file overloads pass the caller's context
 * and file, while the default-file overloads always pass a null context and DEFAULT_FILE. Every
 * write goes through save, which chooses between a blocking commit and a background apply. A null
 * context falls back to AppContextHolder's context, or to appContext when that is null, so one of
 * them must be set before any call without a context.
 */
package com.uc.base.util.temp;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

/**
 * Small values kept in shared preferences: in a named file (the methods with a context and a file
 * name), or in the app's default file of such values (the others).
 */
public final class TempPreferences {
    /**
     * Name of the preferences file used by every overload that takes neither a context nor a file
     * name.
     */
    public static final String DEFAULT_FILE = "temp_prefs";

    /** The context of a process where AppContextHolder is not set (the download service sets it). */
    public static Context appContext;

    private TempPreferences() {
    }

    /**
     * A null context is replaced by defaultContext. MODE_PRIVATE keeps the file readable only by
     * this app.
     */
    private static SharedPreferences prefs(Context context, String file) {
        Context c = context != null ? context : defaultContext();
        return c.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * AppContextHolder's context wins over appContext when both are set. One of them must be
     * non-null, because prefs calls getSharedPreferences on the result.
     */
    private static Context defaultContext() {
        Context c = AppContextHolder.getContext();
        return c != null ? c : appContext;
    }

    private static SharedPreferences prefs() {
        return prefs(null, DEFAULT_FILE);
    }

    /**
     * commit writes to disk before it returns and blocks the caller. apply makes the new value
     * visible to readers at once and writes it to disk in the background.
     */
    private static void save(SharedPreferences.Editor editor, boolean commitNow) {
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    // --- named files

    public static long getLong(Context context, String file, String key, long defaultValue) {
        return prefs(context, file).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String file, String key, long value) {
        // Writes in the background, like the other named-file setters except putBooleanCommit and
        // putLong with commitNow true.
        putLong(context, file, key, value, false);
    }

    /** commitNow writes at once (for the last value a process keeps before it exits). */
    public static void putLong(Context context, String file, String key, long value, boolean commitNow) {
        save(prefs(context, file).edit().putLong(key, value), commitNow);
    }

    public static int getInt(Context context, String file, String key, int defaultValue) {
        return prefs(context, file).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        save(prefs(context, file).edit().putInt(key, value), false);
    }

    public static String getString(Context context, String file, String key, String defaultValue) {
        return prefs(context, file).getString(key, defaultValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        save(prefs(context, file).edit().putString(key, value), false);
    }

    /** False when unset. */
    public static boolean getBoolean(Context context, String file, String key) {
        return prefs(context, file).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        save(prefs(context, file).edit().putBoolean(key, value), false);
    }

    /**
     * Same as putBoolean, but waits until the value is on disk.
     */
    public static void putBooleanCommit(Context context, String file, String key, boolean value) {
        save(prefs(context, file).edit().putBoolean(key, value), true);
    }

    // --- the default file

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        save(prefs().edit().putString(key, value), false);
    }

    /**
     * Only forwards to putString; setLong, getFlag and setFlag likewise only forward.
     */
    public static void setString(String key, String value) {
        putString(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        save(prefs().edit().putLong(key, value), false);
    }

    public static void setLong(String key, long value) {
        putLong(key, value);
    }

    /** 0 when unset. */
    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        save(prefs().edit().putInt(key, value), false);
    }

    /** False when unset. */
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void setBoolean(String key, boolean value) {
        save(prefs().edit().putBoolean(key, value), false);
    }

    public static boolean getFlag(String key) {
        return getBoolean(key);
    }

    public static void setFlag(String key, boolean value) {
        setBoolean(key, value);
    }
}
