/*
 * Keeps type-2 business values and mirrors each one into ConfigDataStore through keep, which
 * BusinessStore.updateInfo calls before it notifies the engine.
 */
package com.MelvaLor.business.store;

import com.MelvaLor.business.data.ConfigDataStore;

/**
 * The business configuration (type 2) that the engine's events follow.
 */
public final class BusinessEventStore extends BusinessStore {
    private static final BusinessEventStore sInstance = new BusinessEventStore();

    private BusinessEventStore() {
        super(2);
    }

    public static BusinessEventStore getInstance() {
        return sInstance;
    }

    @Override
    void keep(String key, String value) {
        // A null value, whether from a removal or from setting null, deletes the key from
        // ConfigDataStore instead of storing null.
        if (value == null) {
            ConfigDataStore.getInstance().remove(key);
        } else {
            ConfigDataStore.getInstance().put(key, value);
        }
    }
}
