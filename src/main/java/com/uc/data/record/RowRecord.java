package com.uc.data.record;

import java.util.LinkedHashMap;

/**
 * One stored record: its named fields in the order they were read.
 */
public final class RowRecord {
    public final LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();

    public String get(String name) {
        return fields.get(name);
    }

    public void put(String name, String value) {
        fields.put(name, value);
    }

    public void clear() {
        fields.clear();
    }
}
