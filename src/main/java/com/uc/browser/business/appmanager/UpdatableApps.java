/*
 * Holds the apps that have updates in a static in-memory list and mirrors it to preferences as a
 * JSON array. init reloads the list from preferences, getUpdatableList hands out copies, and save
 * replaces both the list and the stored array. Every method locks on the class, so these steps do
 * not interleave across threads.
 */
package com.uc.browser.business.appmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps that have an update, kept as JSON (package, name, version, url, size, type) in the
 * "app_updates" preferences. init() reads them; the update check writes them back with save().
 */
public final class UpdatableApps {
    static final String FILE = "app_updates";
    static final String KEY_APPS = "apps";
    /**
     * Shared by all methods, and only read or changed under the class lock.
     */
    private static final ArrayList<AppDataInfo> apps = new ArrayList<AppDataInfo>();

    private UpdatableApps() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getAppContext();
        return context != null ? context.getSharedPreferences(FILE, Context.MODE_PRIVATE) : null;
    }

    public static synchronized void init() {
        // Cleared first, so calling init more than once does not duplicate entries.
        apps.clear();
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        try {
            // When nothing is stored, "[]" parses to an empty list.
            JSONArray array = new JSONArray(prefs.getString(KEY_APPS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                AppDataInfo info = new AppDataInfo();
                info.setPackageName(object.optString("package", null));
                info.setAppName(object.optString("name", null));
                info.setVersion(object.optString("version", null));
                info.setDownloadUrl(object.optString("url", null));
                info.setSize(object.optString("size", null));
                info.setAppType(object.optString("type", null));
                // Entries with no package are dropped, since the update check looks apps up by
                // package name.
                if (info.getPackageName() != null) {
                    apps.add(info);
                }
            }
        } catch (JSONException e) {
            // An unreadable store counts as no updates.
            apps.clear();
        }
    }

    /** A copy of the list that init() read. */
    public static synchronized ArrayList getUpdatableList() {
        // Callers get a copy, so changing it does not change the stored list.
        return new ArrayList<AppDataInfo>(apps);
    }

    public static synchronized void save(List<AppDataInfo> list) {
        // The in-memory list is replaced even when there is no context and nothing gets written.
        apps.clear();
        apps.addAll(list);
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (AppDataInfo info : list) {
                JSONObject object = new JSONObject();
                // JSONObject.put with a null value removes the key, and init reads a missing key
                // back as null.
                object.put("package", info.getPackageName());
                object.put("name", info.getAppName());
                object.put("version", info.getVersion());
                object.put("url", info.getDownloadUrl());
                object.put("size", info.getSize());
                object.put("type", info.getAppType());
                array.put(object);
            }
        } catch (JSONException e) {
            // On a JSON error the preferences keep their old value, while the in-memory list
            // already holds the new one.
            return;
        }
        // apply writes asynchronously; reads from the same preferences see the new value at once.
        prefs.edit().putString(KEY_APPS, array.toString()).apply();
    }
}
