/*
 * Keeps a capped, newest-first list of texts in one preferences file, stored as a JSON array under
 * the key "items". items() reads the file once and caches the list; each change edits the cache
 * and then save() writes the whole list back. Every non-private method is synchronized on the
 * store, so the cache and its writes stay in step for one instance.
 */
package com.MelvaLor.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of texts kept in a preferences file (newest first), for the clipboard and the
 * short words.
 */
class StringListStore {
    private final String file;
    private final int max;
    /**
     * Null until the first read; after that the cache is what is read and changed, and later edits
     * to the file by other code are not seen.
     */
    private ArrayList<String> items;

    StringListStore(String file, int max) {
        this.file = file;
        this.max = max;
    }

    private SharedPreferences prefs() {
        Context context = AppContextHolder.getAppContext();
        return context != null ? context.getSharedPreferences(file, Context.MODE_PRIVATE) : null;
    }

    private ArrayList<String> items() {
        if (items == null) {
            items = new ArrayList<String>();
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                try {
                    // The default "[]" makes a missing key an empty list; when no context is
                    // available the empty list is still cached and the file is not read later.
                    JSONArray array = new JSONArray(prefs.getString("items", "[]"));
                    for (int i = 0; i < array.length(); i++) {
                        items.add(array.getString(i));
                    }
                } catch (Exception e) {
                    // A value that fails to parse drops the items already read, so a damaged file
                    // gives an empty list rather than a partial one.
                    items.clear();
                }
            }
        }
        return items;
    }

    private void save() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            JSONArray array = new JSONArray();
            for (String item : items()) {
                array.put(item);
            }
            prefs.edit().putString("items", array.toString()).apply();
        }
    }

    /** Puts text first; an equal text already kept moves to the front. */
    synchronized void addFirst(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        ArrayList<String> list = items();
        // Example with max 3 and [a, b, c]: addFirst("b") gives [b, a, c]; addFirst("d") gives [d,
        // b, a, c], trimmed to [d, b, a].
        list.remove(text);
        list.add(0, text);
        while (list.size() > max) {
            list.remove(list.size() - 1);
        }
        save();
    }

    /**
     * A copy, so callers cannot change the cache outside the lock.
     */
    synchronized List<String> all() {
        return new ArrayList<String>(items());
    }

    synchronized String get(int index) {
        ArrayList<String> list = items();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    synchronized int size() {
        return items().size();
    }

    synchronized boolean contains(String text) {
        return items().contains(text);
    }

    synchronized void remove(int index) {
        ArrayList<String> list = items();
        if (index >= 0 && index < list.size()) {
            list.remove(index);
            save();
        }
    }

    synchronized void replace(int index, String text) {
        ArrayList<String> list = items();
        if (index >= 0 && index < list.size() && text != null) {
            list.set(index, text);
            save();
        }
    }

    synchronized void clear() {
        items().clear();
        save();
    }
}
