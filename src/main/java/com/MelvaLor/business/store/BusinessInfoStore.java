/*
 * Keeps type-1 business values and mirrors each one into ResourceDataStore through keep, which
 * BusinessStore.updateInfo calls before the engine is notified.
 */
package com.MelvaLor.business.store;

import com.MelvaLor.business.data.ResourceDataStore;

/**
 * The business information (type 1): resource lists and values such as "bwlist_apps_call_forbid".
 */
public final class BusinessInfoStore extends BusinessStore {
    private static final BusinessInfoStore sInstance = new BusinessInfoStore();

    private BusinessInfoStore() {
        super(1);
    }

    public static BusinessInfoStore getInstance() {
        return sInstance;
    }

    @Override
    void keep(String key, String value) {
        // A removal passes null here, and so does a set with a null value, so both delete the key
        // from ResourceDataStore.
        if (value == null) {
            ResourceDataStore.getInstance().remove(key);
        } else {
            ResourceDataStore.getInstance().put(key, value);
        }
    }
}
