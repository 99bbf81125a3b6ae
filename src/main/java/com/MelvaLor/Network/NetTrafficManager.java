/*
 * Keeps running totals per key in one shared map guarded by the instance lock.
 */
package com.MelvaLor.Network;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's traffic counters: each key adds up what is recorded under it.
 */
public final class NetTrafficManager {
    private static final NetTrafficManager sInstance = new NetTrafficManager();
    private final Map<String, Long> counters = new HashMap<String, Long>();

    private NetTrafficManager() {
    }

    public static NetTrafficManager getInstance() {
        return sInstance;
    }

    public synchronized void record(String key, long value) {
        Long sum = counters.get(key);
        // A first record stores the value as given and later ones add to it, so record("x", 5)
        // then record("x", 3) makes get("x") return 8.
        counters.put(key, sum == null ? value : sum + value);
    }

    public synchronized long get(String key) {
        Long sum = counters.get(key);
        return sum == null ? 0L : sum;
    }
}
