package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.data.record.StatLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the network statistics keys ("h_112" ...) and keeps the prefetch timing: when the last
 * prefetch started (negative when none) and how long after it the page asked for it. flush
 * writes the counts with the network type.
 */
public final class StatCollector {
    private static final StatCollector sInstance = new StatCollector();
    private final HashMap<String, Integer> counts = new HashMap<String, Integer>();
    private final StatLog log = new StatLog("network");

    public int networkType;
    public double prefetchStartTime = -1.0d;
    public double prefetchHitDelay;

    private StatCollector() {
    }

    public static StatCollector getInstance() {
        return sInstance;
    }

    public synchronized void record(String key) {
        if (key == null) {
            return;
        }
        Integer old = counts.get(key);
        counts.put(key, old != null ? old + 1 : 1);
    }

    public synchronized int getCount(String key) {
        Integer count = counts.get(key);
        return count != null ? count : 0;
    }

    public synchronized void flush() {
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            log.addLine(entry.getKey() + ":" + entry.getValue() + ";nt=" + networkType);
        }
        if (prefetchHitDelay > 0) {
            log.addLine("prefetch_delay:" + (long) prefetchHitDelay);
        }
        counts.clear();
        log.flush();
    }
}
