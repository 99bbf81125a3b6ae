package com.MelvaLor.business.data;

/**
 * The engine's configuration values that the business side delivered. The engine reads each under
 * its core key, which is the CD key itself.
 */
public final class ConfigDataStore extends BusinessDataStore {
    private static final ConfigDataStore sInstance = new ConfigDataStore();

    private ConfigDataStore() {
    }

    public static ConfigDataStore getInstance() {
        return sInstance;
    }

    public static String toCoreKey(String cdKey) {
        return cdKey;
    }
}
