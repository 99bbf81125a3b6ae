package com.MelvaLor.Network;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Referrers with a value each, at most capacity of them: putting one more drops the one least
 * recently put or read. Serialized whole by ReferrerStore.
 */
public class ReferrerList implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int capacity;
    private final LinkedHashMap<Object, Integer> entries;

    public ReferrerList(int capacity) {
        this.capacity = capacity;
        this.entries = new Entries(capacity);
    }

    private static final class Entries extends LinkedHashMap<Object, Integer> {
        private static final long serialVersionUID = 1L;
        private final int capacity;

        Entries(int capacity) {
            super(16, 0.75F, true);
            this.capacity = capacity;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<Object, Integer> eldest) {
            return size() > capacity;
        }
    }

    public final synchronized void putValue(Object key, int value) {
        entries.put(key, value);
    }

    /** The value of key, or 0 when it isn't held. */
    public final synchronized int getValue(Object key) {
        Integer value = entries.get(key);
        return value != null ? value : 0;
    }

    /** The keys, least recently used first; a copy. */
    public final synchronized List<Object> keys() {
        return new ArrayList<Object>(entries.keySet());
    }

    public final synchronized int count() {
        return entries.size();
    }

    public final synchronized void clearAll() {
        entries.clear();
    }

}
