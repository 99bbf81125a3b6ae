package com.MelvaLor.business.store;

/**
 * Single business commands for the engine (type 3), such as "SETTING_RESTORE_DEFAULT".
 */
public final class BusinessKeyStore extends BusinessStore {
    private static final BusinessKeyStore sInstance = new BusinessKeyStore();

    private BusinessKeyStore() {
        super(3);
    }

    public static BusinessKeyStore getInstance() {
        return sInstance;
    }

    public void updateInfo(String key, String value) {
        updateInfo(1, key, value);
    }

    @Override
    void keep(String key, String value) {
        // commands are not kept as data
    }
}
