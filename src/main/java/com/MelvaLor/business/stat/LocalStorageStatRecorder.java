/*
 * Gathers local-storage statistics in public fields that callers update directly, then writes them
 * to the "local_storage" log in two ways. reportSnapshot writes the current store size (origins,
 * entries, bytes, maximum) and resets nothing. checkReport waits until 50 events have built up,
 * writes one record of counts, size buckets and per-domain maps, and then resets those event
 * counters and maps while the size fields stay.
 */
package com.MelvaLor.business.stat;

import android.net.Uri;

import com.MelvaLor.business.stat.data.record.StatLog;
import com.MelvaLor.business.stat.data.record.StatRecord;
import com.MelvaLor.business.stat.data.record.StatRecords;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics of pages' local storage: the size of the store, the writes by size bucket
 * (<512 B, <1 KB, <4 KB, <32 KB, larger) and by domain, the removals, clears and failures.
 * checkReport writes a report after REPORT_EVENTS writes, removals and clears.
 */
public final class LocalStorageStatRecorder {
    static final int REPORT_EVENTS = 50;
    private static final LocalStorageStatRecorder sInstance = new LocalStorageStatRecorder();
    private final StatLog log = new StatLog("local_storage");

    public int originCount;
    public int entryCount;
    public int totalBytes;
    public int maxBytes;
    public int[] sizeBuckets = new int[5];
    public int writeCount;
    public int removeCount;
    public int clearCount;
    public int failCount;
    public final HashMap<String, Integer> writeSizeByDomain = new HashMap<String, Integer>();
    public final HashMap<String, Integer> writeCountByDomain = new HashMap<String, Integer>();
    public final HashMap<String, Integer> removeCountByDomain = new HashMap<String, Integer>();
    public final HashMap<String, Integer> openFailByDomain = new HashMap<String, Integer>();
    public final HashMap<String, Integer> readFailByDomain = new HashMap<String, Integer>();
    public final HashMap<String, Integer> writeFailByDomain = new HashMap<String, Integer>();
    public final HashMap<String, Integer> deleteFailByDomain = new HashMap<String, Integer>();

    private LocalStorageStatRecorder() {
    }

    public static LocalStorageStatRecorder getInstance() {
        return sInstance;
    }

    /**
     * Adds by to the key's current value, starting from 0 when the key is absent: a missing key
     * incremented by 3 becomes 3, and then by 5 becomes 8.
     */
    public static void increment(Map<String, Integer> map, String key, int by) {
        Integer old = map.get(key);
        map.put(key, (old != null ? old : 0) + by);
    }

    /** The host of url, or "" when it has none. */
    public String toDomain(String url) {
        if (url == null) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host != null ? host : "";
    }

    /** Writes the store's size at once. */
    public void reportSnapshot() {
        StatRecord record = StatRecords.newRecord();
        // The field keys are oc, ec, tb and mb; the record is flushed at once rather than waiting
        // for checkReport.
        record.put("oc", originCount).put("ec", entryCount).put("tb", totalBytes).put("mb", maxBytes);
        log.add(record);
        log.flush();
    }

    public void checkReport() {
        // Failures do not count toward the threshold: 30 writes, 15 removals and 5 clears reach 50
        // and report, while a total of 49 does not, however many failures there are.
        if (writeCount + removeCount + clearCount < REPORT_EVENTS) {
            return;
        }
        StatRecord record = StatRecords.newRecord();
        record.put("w", writeCount).put("r", removeCount).put("c", clearCount).put("f", failCount);
        StringBuilder buckets = new StringBuilder();
        for (int i = 0; i < sizeBuckets.length; i++) {
            // Joins the five buckets with commas and no leading one, for example "3,0,1,0,2".
            buckets.append(i == 0 ? "" : ",").append(sizeBuckets[i]);
        }
        record.put("sb", buckets.toString());
        // Each map is written in HashMap's toString form, such as "{a.com=2, b.com=1}", with no
        // fixed order of domains.
        record.put("ws", writeSizeByDomain.toString()).put("wc", writeCountByDomain.toString());
        record.put("rc", removeCountByDomain.toString());
        record.put("fo", openFailByDomain.toString()).put("fr", readFailByDomain.toString());
        record.put("fw", writeFailByDomain.toString()).put("fd", deleteFailByDomain.toString());
        log.add(record);
        log.flush();
        // The reset comes after the record is queued, so if flush cannot write, the lines stay in
        // the log while the counters start over.
        writeCount = 0;
        removeCount = 0;
        clearCount = 0;
        failCount = 0;
        sizeBuckets = new int[5];
        writeSizeByDomain.clear();
        writeCountByDomain.clear();
        removeCountByDomain.clear();
        openFailByDomain.clear();
        readFailByDomain.clear();
        writeFailByDomain.clear();
        deleteFailByDomain.clear();
    }
}
