/*
 * Holds the launcher items in one static list, which init fills from a preference string and save
 * writes back. Both methods hold the class lock. save does nothing until init has run, so an empty
 * list cannot overwrite stored items before they were read.
 */
package com.uc.browser.core.launcher.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's items, kept in the "launcher" preferences file as "title\turl" lines. init()
 * reads them at start; save() writes them back.
 */
public final class LauncherModel {
    static final String FILE = "launcher";
    static final String KEY_ITEMS = "items";

    private static final List<LauncherItem> items = new ArrayList<LauncherItem>();
    private static boolean loaded;

    private LauncherModel() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getAppContext();
        return context != null ? context.getSharedPreferences(FILE, Context.MODE_PRIVATE) : null;
    }

    public static synchronized void init() {
        items.clear();
        SharedPreferences prefs = prefs();
        // With no context or no stored value, the string is "". Splitting it gives a single empty
        // line with no tab, so the list stays empty.
        String stored = prefs != null ? prefs.getString(KEY_ITEMS, "") : "";
        for (String line : stored.split("\n")) {
            int tab = line.indexOf('\t');
            if (tab >= 0) {
                items.add(new LauncherItem(line.substring(0, tab), line.substring(tab + 1)));
            }
        }
        loaded = true;
    }

    public static synchronized void save() {
        SharedPreferences prefs = prefs();
        if (!loaded || prefs == null) {
            return;
        }
        StringBuilder out = new StringBuilder();
        for (LauncherItem item : items) {
            // A null title or url is written as "", so it comes back as an empty string, not null.
            out.append(item.title == null ? "" : item.title).append('\t')
                    .append(item.url == null ? "" : item.url).append('\n');
        }
        // apply commits in memory now and writes to disk asynchronously.
        prefs.edit().putString(KEY_ITEMS, out.toString()).apply();
    }
}
