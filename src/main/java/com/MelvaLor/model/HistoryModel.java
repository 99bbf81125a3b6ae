/*
 * Every public call ends in one of three private paths. db opens the database lazily through a
 * helper kept on the single instance, record inserts or updates one row of one kind, and query
 * reads rows of one kind into HistoryItemData objects. The methods that touch the database are
 * synchronized on that instance, and the others delegate to them. Deletions and recent-page saves
 * send HISTORY_TYPE to the listeners; other writes send nothing. The date lists split the common
 * rows at local midnight.
 */
package com.MelvaLor.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentDef;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.browser.core.history.HistoryData;
import com.uc.browser.core.history.HistoryItemData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The browsing history, kept in SQLite ("history.db"). Each row is one address of one kind: the
 * pages visited (KIND_COMMON), the pages read in read mode (KIND_READMODE) and the recently
 * visited pages, newest first (KIND_RECENT). A visit adds one to the count and moves the time. A
 * change of the recent pages reaches the model listeners as HISTORY_TYPE, code 1. An address is
 * kept as the loader makes it ("http://" before one typed without a scheme), so a typed address
 * and its page are one row.
 */
public final class HistoryModel {
    static final int KIND_COMMON = 0;
    static final int KIND_READMODE = 1;
    static final int KIND_RECENT = 2;
    /**
     * After each common visit and on each save, common rows beyond the 2000 newest by visit_time
     * are deleted. Recent and read-mode rows are not trimmed by count.
     */
    private static final int MAX_COMMON = 2000;
    /**
     * This is 86,400,000 ms, used to step back one day from midnight.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static HistoryModel sInstance;
    private SQLiteOpenHelper helper;

    private HistoryModel() {
    }

    public static synchronized HistoryModel getInstance() {
        if (sInstance == null) {
            sInstance = new HistoryModel();
        }
        return sInstance;
    }

    /**
     * Returns null while there is no application context, and every caller then returns early or
     * gives an empty result. Once the helper is built it is reused, and only the database handle
     * is asked for again.
     */
    private synchronized SQLiteDatabase db() {
        if (helper == null) {
            Context context = AppContextHolder.getAppContext();
            if (context == null) {
                return null;
            }
            helper = new SQLiteOpenHelper(context, "history.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // The key (url, kind) lets one address hold one row per kind, which is why
                    // record looks the row up before choosing insert or update.
                    db.execSQL("CREATE TABLE history (url TEXT NOT NULL, kind INTEGER NOT NULL, title TEXT,"
                            + " host TEXT, visit_count INTEGER, visit_time INTEGER, from_type INTEGER,"
                            + " PRIMARY KEY (url, kind))");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    static String hostOf(String url) {
        if (url == null) {
            return "";
        }
        // Lower-cased so that getOrderGroupByHost puts "A.com" and "a.com" in one group.
        return UrlHost.of(url).toLowerCase();
    }

    /** Records a visit of url; fromType tells where it came from (1 a page, 3 typed or picked). */
    public synchronized void addHistoryData(String title, String url, int fromType) {
        record(title, url, KIND_COMMON, fromType);
    }

    private synchronized void record(String title, String url, int kind, int fromType) {
        SQLiteDatabase db = db();
        // An address that normalizes to null or empty is not recorded.
        url = URLUtil.getValidUrl(url);
        if (db == null || url == null || url.length() == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        Cursor c = db.rawQuery("SELECT visit_count FROM history WHERE url = ? AND kind = ?",
                new String[] {url, String.valueOf(kind)});
        int count = 0;
        try {
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
        } finally {
            c.close();
        }
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("kind", kind);
        // A revisit with an empty or null title keeps the stored title, while a first visit writes
        // whatever title came, even null.
        if (title != null && title.length() != 0 || count == 0) {
            values.put("title", title);
        }
        values.put("host", hostOf(url));
        // A first visit writes 1; a third visit reads 2 and writes 3.
        values.put("visit_count", count + 1);
        values.put("visit_time", now);
        values.put("from_type", fromType);
        if (count == 0) {
            db.insert("history", null, values);
        } else {
            db.update("history", values, "url = ? AND kind = ?", new String[] {url, String.valueOf(kind)});
        }
        if (kind == KIND_COMMON) {
            // Keeps the 2000 common rows with the latest visit_time, so a 2001st address pushes
            // out the oldest one.
            db.execSQL("DELETE FROM history WHERE kind = 0 AND url NOT IN (SELECT url FROM history WHERE kind = 0"
                    + " ORDER BY visit_time DESC LIMIT ?)", new Object[] {MAX_COMMON});
        }
    }

    /** A page told its title (newTitle, else title) after the visit was recorded. */
    public synchronized void updateHistoryData(String title, String url, String newTitle, int type) {
        SQLiteDatabase db = db();
        // type is not used, and newTitle wins only when it has text, so ("Old", url, "", 0) writes
        // "Old".
        String name = newTitle != null && newTitle.length() != 0 ? newTitle : title;
        url = URLUtil.getValidUrl(url);
        if (db == null || url == null || name == null || name.length() == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("title", name);
        // Only the common row is renamed; the recent and read-mode rows of the same address keep
        // their titles.
        db.update("history", values, "url = ? AND kind = ?", new String[] {url, String.valueOf(KIND_COMMON)});
    }

    public synchronized void delHistoryData(String title, String url, int type) {
        SQLiteDatabase db = db();
        url = URLUtil.getValidUrl(url);
        if (db != null && url != null) {
            // The condition names no kind, so the address also leaves the read-mode and recent
            // lists. Listeners are told even when no row matched.
            db.delete("history", "url = ?", new String[] {url});
            ModelAgent.getInstance().onNotify(ModelAgentDef.HISTORY_TYPE, 1, null);
        }
    }

    /** Deletes the visits of the item whose key (its url) is given; type as in delHistoryData. */
    public void deleteHistoryData(String key, int type) {
        delHistoryData(null, key, type);
    }

    /** Clears the history: the pages visited, those read in read mode and the recent pages. */
    public synchronized void delAllCommonReadModelAllHistory() {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete("history", null, null);
            ModelAgent.getInstance().onNotify(ModelAgentDef.HISTORY_TYPE, 1, null);
        }
    }

    /** Each change is written at once; saving drops the visits beyond the kept number. */
    public synchronized void saveCommonHistoryData() {
        SQLiteDatabase db = db();
        if (db != null) {
            db.execSQL("DELETE FROM history WHERE kind = 0 AND url NOT IN (SELECT url FROM history WHERE kind = 0"
                    + " ORDER BY visit_time DESC LIMIT ?)", new Object[] {MAX_COMMON});
        }
    }

    public static void saveMostRecentVistedHistory(String url, String title) {
        // Listeners are told even when record stored nothing, as when there is no database or the
        // address is empty.
        getInstance().record(title, url, KIND_RECENT, 1);
        ModelAgent.getInstance().onNotify(ModelAgentDef.HISTORY_TYPE, 1, null);
    }

    public static void saveReadModeDataHistory(String url, String title) {
        // Read-mode visits are stored with fromType 2 and send no notice.
        getInstance().record(title, url, KIND_READMODE, 2);
    }

    private synchronized List<HistoryItemData> query(int kind, String where, String[] args, String order) {
        ArrayList<HistoryItemData> list = new ArrayList<HistoryItemData>();
        SQLiteDatabase db = db();
        if (db == null) {
            return list;
        }
        // where and order are pasted into the SQL as given, and args follow kind among the bound
        // values, so the placeholders in where must match args in order. Callers here pass only
        // fixed strings.
        String sql = "SELECT url, title, host, visit_count, visit_time FROM history WHERE kind = ?"
                + (where != null ? " AND " + where : "") + " ORDER BY " + order;
        String[] all = new String[1 + (args != null ? args.length : 0)];
        all[0] = String.valueOf(kind);
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        Cursor c = db.rawQuery(sql, all);
        try {
            while (c.moveToNext()) {
                HistoryItemData item = HistoryItemData.getHistoryItemDataObject();
                item.setUrl(c.getString(0));
                item.setOriginalUrl(c.getString(0));
                item.setName(c.getString(1));
                item.setHost(c.getString(2));
                item.setVisitedCount(c.getInt(3));
                // HistoryItemData keeps seconds (getVisitedTime gives milliseconds).
                item.setVisitedTime(c.getLong(4) / 1000.0);
                item.setUrlHashCode(c.getString(0).hashCode());
                list.add(item);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public HistoryData loadHistoryDatas() {
        HistoryData data = HistoryData.getHistoryDataObject();
        // The three lists come from three separate synchronized queries, so a write that lands
        // between them can show in one list and not in another.
        data.getHistoryDataList().addAll(query(KIND_COMMON, null, null, "visit_time DESC"));
        data.getReadModelDataList().addAll(getReadmodeHistoryDataList());
        data.getMostRecentVistedHistoryDataList().addAll(getMostRecentVistedHistoryDataList());
        return data;
    }

    public List getMostRecentVistedHistoryDataList() {
        return query(KIND_RECENT, null, null, "visit_time DESC");
    }

    public List getReadmodeHistoryDataList() {
        return query(KIND_READMODE, null, null, "visit_time DESC");
    }

    public List getOrderByVisitedTimes() {
        return query(KIND_COMMON, null, null, "visit_count DESC, visit_time DESC");
    }

    /**
     * Midnight of the current day in the device's default time zone.
     */
    private static long startOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    private List between(long from, long to) {
        return query(KIND_COMMON, "visit_time >= ? AND visit_time < ?",
                new String[] {String.valueOf(from), String.valueOf(to)}, "visit_time DESC");
    }

    public List getToday() {
        long today = startOfToday();
        // Using Long.MAX_VALUE as the end keeps rows stamped later than now in today's list.
        return between(today, Long.MAX_VALUE);
    }

    public List getYesToday() {
        long today = startOfToday();
        // Yesterday is the half-open range [midnight - DAY, midnight), so a row at exactly
        // midnight counts as today.
        return between(today - DAY, today);
    }

    /** Everything before yesterday. */
    public List get2DaysAgo() {
        // Starts at 0, so every common row older than yesterday with a non-negative time lands
        // here.
        return between(0L, startOfToday() - DAY);
    }

    /** One list per host, hosts in order of their latest visit; no list is empty. */
    public List getOrderGroupByHost() {
        // Rows arrive newest first, and LinkedHashMap keeps the order of first insertion. Each
        // host therefore sits where its latest visit falls, and each group is itself newest first.
        LinkedHashMap<String, List> groups = new LinkedHashMap<String, List>();
        for (HistoryItemData item : query(KIND_COMMON, null, null, "visit_time DESC")) {
            // Rows without a host share the group keyed by the empty string.
            String host = item.getHost() != null ? item.getHost() : "";
            List group = groups.get(host);
            if (group == null) {
                group = new ArrayList();
                groups.put(host, group);
            }
            group.add(item);
        }
        return new ArrayList(groups.values());
    }

    public synchronized boolean isEmpty() {
        SQLiteDatabase db = db();
        if (db == null) {
            return true;
        }
        // Only common rows are counted, so a history holding just recent or read-mode rows still
        // reports empty.
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM history WHERE kind = 0", null);
        try {
            return !c.moveToFirst() || c.getInt(0) == 0;
        } finally {
            c.close();
        }
    }
}
