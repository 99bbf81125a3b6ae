/*
 * Holds the search history as one in-memory list, loaded from SharedPreferences when the singleton
 * is first created and written back as a JSON array after every add or clear. add stamps the
 * entry's time and removes every older entry with the same getText value. It then puts the new
 * entry in front and trims the list to MAX. All public instance methods synchronize on the
 * instance, so the list and its saved copy change together.
 */
package com.uc.application.search.history.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.application.search.history.model.SearchHistoryEntry;
import com.uc.base.system.app.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, newest first and at most MAX entries; an entry for the same text replaces
 * the older one. It is kept across runs.
 */
public final class SearchHistoryManager {
    private static final int MAX = 100;
    private static final String PREFS = "search_history";
    private static SearchHistoryManager sInstance;

    private final ArrayList<SearchHistoryEntry> entries = new ArrayList<SearchHistoryEntry>();

    /**
     * Loading here means only the first getInstance call reads the saved list; if no application
     * context is set by then, the history starts empty.
     */
    private SearchHistoryManager() {
        load();
    }

    public static synchronized SearchHistoryManager getInstance() {
        if (sInstance == null) {
            sInstance = new SearchHistoryManager();
        }
        return sInstance;
    }

    public synchronized void add(SearchHistoryEntry entry) {
        String text = entry == null ? null : entry.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        // The passed entry itself is stored, so later changes the caller makes to it show in the
        // history.
        entry.time = System.currentTimeMillis();
        // Counting down keeps indexes valid while removing; matching is on keyword, else url, so a
        // search and a typed address with the same text replace each other.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (text.equals(entries.get(i).getText())) {
                entries.remove(i);
            }
        }
        entries.add(0, entry);
        // Drops the oldest entries from the end, so the 101st entry pushes out the last one.
        while (entries.size() > MAX) {
            entries.remove(entries.size() - 1);
        }
        save();
    }

    public synchronized List<SearchHistoryEntry> getEntries() {
        return new ArrayList<SearchHistoryEntry>(entries);
    }

    public synchronized void clear() {
        entries.clear();
        save();
    }

    private static SharedPreferences prefs() {
        // Without an application context there is nowhere to read or write, so save and load both
        // do nothing.
        Context context = AppContextHolder.context;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void save() {
        SharedPreferences p = prefs();
        if (p == null) {
            return;
        }
        // Only these fields are kept; index, windowType and displayType come back as 0 after a
        // restart.
        JSONArray array = new JSONArray();
        try {
            for (SearchHistoryEntry e : entries) {
                JSONObject o = new JSONObject();
                o.put("k", e.getKeyword());
                o.put("u", e.getUrl());
                o.put("t", e.getTitle());
                o.put("c", e.getCategoryTag());
                o.put("e", e.getEngineUrl());
                o.put("s", e.sourceType);
                o.put("r", e.recordType);
                o.put("time", e.time);
                array.put(o);
            }
        } catch (JSONException ex) {
            return;
        }
        p.edit().putString("entries", array.toString()).apply();
    }

    private void load() {
        SharedPreferences p = prefs();
        // No saved key leaves the list empty.
        String json = p == null ? null : p.getString("entries", null);
        if (json == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                SearchHistoryEntry e = new SearchHistoryEntry();
                // JSONObject.put with a null value drops the key, so a field that was null when
                // saved comes back as null through this fallback.
                e.setKeyword(o.optString("k", null));
                e.setUrl(o.optString("u", null));
                e.setTitle(o.optString("t", null));
                e.setCategoryTag(o.optString("c", null));
                e.setEngineUrl(o.optString("e", null));
                e.sourceType = o.optInt("s");
                e.recordType = o.optInt("r");
                e.time = o.optLong("time");
                entries.add(e);
            }
        } catch (JSONException ex) {
            // A malformed saved string drops every entry read so far, so a partial list is never
            // kept.
            entries.clear();
        }
    }
}
