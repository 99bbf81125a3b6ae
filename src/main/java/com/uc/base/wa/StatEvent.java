package com.uc.base.wa;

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

    public StatEvent putAll(Map map) {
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

    public StatEvent addAll(Map map) {
        return putAll(map);
    }

    public StatEvent addParams(Map map) {
        return putAll(map);
    }

    public StatEvent add(String key, String value) {
        return put(key, value);
    }

    public StatEvent addParam(String key, String value) {
        return put(key, value);
    }

    /** Tags the event for grouping (field "tag"). */
    public StatEvent tag(String tag) {
        return put("tag", tag);
    }

    /**
     * Adds "key=value" pairs (separated by '&' or '`'); text without '=' is kept as the operation
     * (field "_op").
     */
    public StatEvent append(String pairs) {
        if (pairs == null || pairs.length() == 0) {
            return this;
        }
        if (pairs.indexOf('=') < 0) {
            return put("_op", pairs);
        }
        for (String pair : pairs.split("[&`]")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return this;
    }

    public String get(String key) {
        return fields.get(key);
    }

    /** A copy of the fields. */
    public LinkedHashMap<String, String> getFields() {
        return new LinkedHashMap<String, String>(fields);
    }
}
