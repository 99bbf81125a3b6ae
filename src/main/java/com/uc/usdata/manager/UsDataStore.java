package com.uc.usdata.manager;

import com.uc.data.store.DataStore;
import com.uc.usdata.model.UsItem;
import com.uc.usdata.model.UsRuleData;

/**
 * Keeps the payloads of data items on disk under their keys.
 */
public final class UsDataStore {
    /** Keeps an item as it comes, under its key (a list that ConfigHelper.loadConfig reads); a withdrawn one is deleted. */
    public static final UsItemChangeListener KEEPER = new UsItemChangeListener() {
        @Override
        public void onUsItemChange(UsItem item) {
            if (item.data != null) {
                save(item.getKey(), item.data);
            } else {
                delete(item.getKey());
            }
        }
    };

    private UsDataStore() {
    }

    /** Reads the stored payload of the key into out; false when none is stored or it does not parse. */
    public static boolean load(String key, UsRuleData out) {
        return UsDataParser.parse(DataStore.read(key), out);
    }

    public static boolean save(String key, byte[] data) {
        return DataStore.write(key, data);
    }

    public static boolean delete(String key) {
        return DataStore.delete(key);
    }
}
