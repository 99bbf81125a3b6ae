package com.uc.config.loader;

import com.uc.app.data.StringListData;
import com.uc.data.store.DataStore;

/**
 * Reads the named configuration lists (site lists, black and white lists) that the server sends
 * and the data store keeps.
 */
public final class ConfigHelper {
    private ConfigHelper() {
    }

    public static String getConfigPath(String name) {
        return DataStore.getPath(name);
    }

    /** Fills result with the lines of the named list; false when the list is not stored. */
    public static boolean loadConfig(String name, StringListData result) {
        return result != null && result.parseFrom(DataStore.read(name));
    }
}
