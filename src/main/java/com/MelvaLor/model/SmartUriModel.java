/*
 * Keeps the addresses the user used in an insertion-ordered map that is read lazily from a JSON
 * file in the app's files folder on first access, changed only under the map's lock, and written
 * back only when marked dirty. addInputUri just marks the map dirty; the two delete methods and
 * saveInputUri write it. generateList puts the typed entries first, sorted by use count and then
 * recency, and appends history pages not already typed. It then turns matches into suggestion
 * items under separate caps for address and title matches.
 */
package com.MelvaLor.model;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.core.history.HistoryItemData;
import com.uc.framework.ui.widget.titlebar.SmartURLListInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The addresses the user typed or picked, with their titles and how often they were used. They
 * are matched against new input for the address box's suggestions and kept in the file
 * "smarturi.json" of the data folder (saveInputUri).
 */
public final class SmartUriModel {
    private static final String FILE = "smarturi.json";
    /**
     * Cap on stored addresses; past it the entry at the head of the map's order is dropped.
     */
    private static final int MAX_ENTRIES = 500;

    private static final class Entry {
        String url;
        String title;
        int count;
        long time;
        int itemType;
    }

    /**
     * Insertion order matters: addInputUri removes and re-puts an address, so the most recently
     * used entry is last and the head is the least recently used. Also serves as the lock for
     * every read and write of the fields below.
     */
    private static final LinkedHashMap<String, Entry> sEntries = new LinkedHashMap<String, Entry>();
    /**
     * Set only once a context exists, so a call made before the app context is available tries the
     * load again later.
     */
    private static boolean sLoaded;
    /**
     * True when the map differs from the file; cleared only by a successful save.
     */
    private static boolean sDirty;

    private SmartUriModel() {
    }

    /** Records a use of url; itemType and source tell where it was picked (negative: not a list). */
    public static void addInputUri(String url, String title, int itemType, int source) {
        if (url == null || url.trim().length() == 0) {
            return;
        }
        synchronized (sEntries) {
            load();
            // Removing before the put moves an existing address to the end of the insertion order.
            Entry entry = sEntries.remove(url);
            if (entry == null) {
                entry = new Entry();
                entry.url = url;
            }
            // A null or empty title keeps the title recorded earlier.
            if (title != null && title.length() != 0) {
                entry.title = title;
            }
            entry.count++;
            entry.time = System.currentTimeMillis();
            entry.itemType = itemType;
            sEntries.put(url, entry);
            // Evicts from the head, the least recently used address: with 501 entries, exactly one
            // is removed.
            while (sEntries.size() > MAX_ENTRIES) {
                sEntries.remove(sEntries.keySet().iterator().next());
            }
            // Nothing is written here; the change reaches the file at the next saveInputUri or
            // delete.
            sDirty = true;
        }
    }

    public static void delInputUrl(String url) {
        synchronized (sEntries) {
            load();
            // A null or unknown url changes nothing and writes nothing.
            if (url != null && sEntries.remove(url) != null) {
                sDirty = true;
                save();
            }
        }
    }

    public static void delAllInputUrl() {
        synchronized (sEntries) {
            load();
            sEntries.clear();
            sDirty = true;
            save();
        }
    }

    /** Writes the list to its file when it changed. */
    public static void saveInputUri() {
        synchronized (sEntries) {
            save();
        }
    }

    /** The search page for input on the default web search engine. */
    public static String getDefaultSearchUrl(String input) {
        return SuperSearchModel.generateSearchUrlBySearchTag(input, "web");
    }

    /** True when input looks like the start of an address, so only addresses are matched. */
    public static boolean needSafeMatch(String input) {
        if (input == null) {
            return false;
        }
        String text = input.trim();
        return text.indexOf(' ') < 0 && (text.contains(".") || text.contains("://") || text.startsWith("www"));
    }

    public static List generateList(String input) {
        return generateList(input, 10, needSafeMatch(input));
    }

    /** A negative max (the server sent no "fuzzy_urlbox_num") lists the default ten. */
    public static List generateList(String input, int max, boolean safeMatch) {
        // A non-negative max caps address matches and title matches alike, e.g. 5 allows up to 5
        // of each.
        return generateList(input, max < 0 ? 10 : max, max < 0 ? 10 : max, safeMatch);
    }

    /**
     * Entries matching input, the addresses typed first (most used first), then the pages visited
     * (the history, most visited first): at most maxUrl address and maxTitle title matches. Blank
     * input lists the addresses typed, most used first, at most maxUrl.
     */
    public static List generateList(String input, int maxUrl, int maxTitle, boolean safeMatch) {
        ArrayList result = new ArrayList();
        if (input == null || input.trim().length() == 0) {
            return generatePreloadUrlList(maxUrl);
        }
        String key = input.trim().toLowerCase();
        List<Entry> sorted = sortedEntries();
        // Holds every url already queued, so a history page that was also typed, or appears twice
        // in history, is added only once, after all typed entries and with a count of 0.
        HashSet<String> typed = new HashSet<String>();
        for (Entry entry : sorted) {
            typed.add(entry.url);
        }
        for (Object visited : HistoryModel.getInstance().getOrderByVisitedTimes()) {
            HistoryItemData item = (HistoryItemData) visited;
            if (item.getUrl() != null && typed.add(item.getUrl())) {
                Entry entry = new Entry();
                entry.url = item.getUrl();
                entry.title = item.getName();
                sorted.add(entry);
            }
        }
        int urls = 0;
        int titles = 0;
        for (Entry entry : sorted) {
            String url = strip(entry.url.toLowerCase());
            int matchType = -1;
            if (url.startsWith(key) || (!safeMatch && url.contains(key))) {
                if (urls < maxUrl) {
                    matchType = SmartURLListInfo.MATCH_TYPE_URL_MATCH;
                    urls++;
                }
            } else if (!safeMatch && entry.title != null && entry.title.toLowerCase().contains(key)) {
                if (titles < maxTitle) {
                    matchType = SmartURLListInfo.MATCH_TYPE_TITLE_MATCH;
                    titles++;
                }
            }
            if (matchType >= 0) {
                // The index is the item's position in the returned list.
                result.add(toInfo(entry, matchType, result.size()));
            }
            // Stops scanning once both caps are filled.
            if (urls >= maxUrl && titles >= maxTitle) {
                break;
            }
        }
        return result;
    }

    /** The most used addresses, for the empty address box. */
    public static List generatePreloadUrlList(int max) {
        ArrayList result = new ArrayList();
        for (Entry entry : sortedEntries()) {
            if (result.size() >= max) {
                break;
            }
            result.add(toInfo(entry, SmartURLListInfo.MATCH_TYPE_FUZZY_MATCH, result.size()));
        }
        return result;
    }

    private static SmartURLListInfo toInfo(Entry entry, int matchType, int index) {
        SmartURLListInfo info = SmartURLListInfo.getSmartUrlItemObject();
        info.mVisitURL = entry.url;
        info.mShowContent = strip(entry.url);
        info.mTitle = entry.title;
        info.mMatchType = matchType;
        info.mIndex = index;
        info.mDataSourceType = SmartURLListInfo.TYPE_DATA_SOURCE_FROM_LOCAL;
        return info;
    }

    private static String strip(String url) {
        String s = url;
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            s = s.substring(scheme + 3);
        }
        return s.startsWith("www.") ? s.substring(4) : s;
    }

    private static List<Entry> sortedEntries() {
        ArrayList<Entry> list;
        synchronized (sEntries) {
            load();
            // The values are copied under the lock and sorted outside it, so callers get a list
            // they can extend freely.
            list = new ArrayList<Entry>(sEntries.values());
        }
        Collections.sort(list, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                if (a.count != b.count) {
                    // Higher count first; equal counts put the newer time first.
                    return b.count - a.count;
                }
                return a.time == b.time ? 0 : (a.time > b.time ? -1 : 1);
            }
        });
        return list;
    }

    private static File file() {
        Context context = AppContextHolder.getAppContext();
        // Without an app context there is no file, and load and save both do nothing.
        return context != null ? new File(context.getFilesDir(), FILE) : null;
    }

    private static void load() {
        if (sLoaded) {
            return;
        }
        File file = file();
        if (file == null) {
            return;
        }
        // Marked before reading, so a missing or broken file is tried only once per process.
        sLoaded = true;
        if (!file.exists()) {
            return;
        }
        try {
            InputStream in = new FileInputStream(file);
            byte[] data;
            try {
                data = new byte[(int) file.length()];
                int off = 0;
                // read may return fewer bytes than asked, so it loops until the array is full or
                // the stream ends.
                while (off < data.length) {
                    int n = in.read(data, off, data.length - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
            } finally {
                in.close();
            }
            JSONArray array = new JSONArray(new String(data, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Entry entry = new Entry();
                entry.url = o.getString("url");
                entry.title = o.optString("title", null);
                // An entry without a count reads as used once; one without a title keeps null.
                entry.count = o.optInt("count", 1);
                entry.time = o.optLong("time", 0L);
                entry.itemType = o.optInt("type", 0);
                sEntries.put(entry.url, entry);
            }
        } catch (Exception e) {
            // Any bad entry discards the whole list, including entries already read, and the model
            // starts empty.
            sEntries.clear();
        }
    }

    private static void save() {
        File file = file();
        if (!sDirty || file == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray();
            for (Entry entry : sEntries.values()) {
                JSONObject o = new JSONObject();
                o.put("url", entry.url);
                if (entry.title != null) {
                    o.put("title", entry.title);
                }
                o.put("count", entry.count);
                o.put("time", entry.time);
                o.put("type", entry.itemType);
                array.put(o);
            }
            // Each save rewrites the whole file from the current map.
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(array.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            // Cleared only after the bytes are written and the stream closed without error.
            sDirty = false;
        } catch (Exception e) {
            // kept dirty; the next save tries again
        }
    }
}
