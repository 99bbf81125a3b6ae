package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.data.record.StatLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics of items missing from the engine's caches: misses by source (local, resource,
 * file) and the new items by redirected domain, reported in periods.
 */
public final class ItemMissStat {
    private static final ItemMissStat sInstance = new ItemMissStat();
    public final StatLog log = new StatLog("item_miss");
    public int[] sourceCounts = new int[3];
    public long newItemCount;
    public long sampleCount;
    public long lastReportTime = System.currentTimeMillis();
    public final HashMap<String, Integer> newItemsByDomain = new HashMap<String, Integer>();

    private ItemMissStat() {
    }

    public static ItemMissStat getInstance() {
        return sInstance;
    }

    /** "domain:count" pairs separated by '|'. */
    public String buildDomainSummary() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> entry : newItemsByDomain.entrySet()) {
            if (sb.length() != 0) {
                sb.append('|');
            }
            sb.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return sb.toString();
    }
}
