package com.uc.base.wa;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One statistics event: its fields in the order they were put. Null keys and values are left out.
 */
public class StatEvent {
    private final LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();

    public StatEvent put(String key, String value) {
        if (key != null && value != null) {
            fields.put(key, value);
        }
        return this;
    }

    public StatEvent putAll(HashMap map) {
        if (map != null) {
            for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (key != null && value != null) {
                    fields.put(key.toString(), value.toString());
                }
            }
        }
        return this;
    }

    public StatEvent addAll(HashMap map) {
        return putAll(map);
    }

    public StatEvent addParams(HashMap map) {
        return putAll(map);
    }

    public StatEvent add(String key, String value) {
        return put(key, value);
    }

    public StatEvent addParam(String key, String value) {
        return put(key, value);
    }

    public String get(String key) {
        return fields.get(key);
    }

    /** A copy of the fields. */
    public LinkedHashMap<String, String> getFields() {
        return new LinkedHashMap<String, String>(fields);
    }
}
