/*
 * Converts between a HashMap of strings and a KeyValueListStruct, and stores or loads that struct
 * through PrefStore under a module and a key. A map goes through fromMap before save, and load
 * followed by toMap fills a map back. Missing or unparsable data comes back as null, which save
 * and toMap both treat as nothing to do.
 */
package com.uc.datamap;

import com.uc.datamap.struct.KeyValueItem;
import com.uc.datamap.struct.KeyValueListStruct;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.PrefStore;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DataMapHelper {
    /**
     * Returns null when nothing is stored or when the stored struct fails to parse.
     */
    public static KeyValueListStruct load(String module, String key) {
        Struct stored = PrefStore.getInstance().read(module, key, false);
        if (stored != null) {
            KeyValueListStruct keyValueListStruct = new KeyValueListStruct();
            if (keyValueListStruct.parseFrom(stored)) {
                return keyValueListStruct;
            }
        }
        return null;
    }

    public static boolean save(KeyValueListStruct keyValueListStruct, String module, String key) {
        // A null struct, such as fromMap returns for an empty map, gives false without touching
        // PrefStore.
        return keyValueListStruct != null ? PrefStore.getInstance().write(module, key, keyValueListStruct) : false;
    }

    /**
     * Null or empty input gives null. Items follow the HashMap iteration order, which is
     * unspecified, and a key or value that isn't a String throws ClassCastException.
     */
    public static KeyValueListStruct fromMap(HashMap hashMap) {
        if (hashMap == null || hashMap.isEmpty()) {
            return null;
        }
        KeyValueListStruct keyValueListStruct = new KeyValueListStruct();
        ArrayList arrayList = keyValueListStruct.items;
        Iterator it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            KeyValueItem keyValueItem = new KeyValueItem();
            keyValueItem.key = (String) entry.getKey();
            keyValueItem.value = (String) entry.getValue();
            arrayList.add(keyValueItem);
        }
        return keyValueListStruct;
    }

    public static void toMap(KeyValueListStruct keyValueListStruct, HashMap hashMap) {
        // Adds to the given map without clearing it; null items and items with an empty key are
        // skipped, and a later item overwrites an earlier one with the same key, e.g. ("a","1"),
        // ("","x"), ("a","2") leaves a mapped to "2".
        if (keyValueListStruct != null && hashMap != null) {
            ArrayList<KeyValueItem> arrayList = (ArrayList<KeyValueItem>) keyValueListStruct.items;
            for (KeyValueItem keyValueItem : arrayList) {
                if (keyValueItem != null && StringUtil.isNotEmpty(keyValueItem.key)) {
                    hashMap.put(keyValueItem.key, keyValueItem.value);
                }
            }
        }
    }
}
