package com.MelvaLor.business.data;

/**
 * The resource lists (host lists and the like) that the business side delivered. The engine
 * reads each under its core key, which is the CD key itself.
 */
public final class ResourceDataStore extends BusinessDataStore {
    private static final ResourceDataStore sInstance = new ResourceDataStore();

    private ResourceDataStore() {
    }

    public static ResourceDataStore getInstance() {
        return sInstance;
    }

    public static String toCoreKey(String cdKey) {
        return cdKey;
    }
}
