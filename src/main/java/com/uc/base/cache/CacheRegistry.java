package com.uc.base.cache;

import com.uc.data.record.RowRecord;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The keys of the business data the browser caches, and the collection of their records for the
 * web core.
 */
public final class CacheRegistry {
    private static final CacheRegistry instance = new CacheRegistry();

    /** The keys of the cached business data. */
    public final Set<String> mKeys = new HashSet<String>();

    private CacheRegistry() {
    }

    public static CacheRegistry getInstance() {
        return instance;
    }

    /** Puts a copy of the record's fields into the map under the key. */
    public static void collect(String key, RowRecord record, Map out) {
        if (key == null || record == null || out == null) {
            return;
        }
        out.put(key, new HashMap<String, String>(record.fields));
    }
}
