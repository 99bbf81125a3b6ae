/*
 * Holds a single shared "cache" log and a pendingCount that callers update directly; this class
 * itself adds no lines, counts nothing and never flushes.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.data.record.StatLog;

/**
 * The engine's cache statistics ("key:value" lines), flushed every 50 entries.
 */
public final class CacheStatRecorder {
    private static final CacheStatRecorder sInstance = new CacheStatRecorder();
    public final StatLog log = new StatLog("cache");
    public int pendingCount;

    private CacheStatRecorder() {
    }

    public static CacheStatRecorder getInstance() {
        return sInstance;
    }
}
