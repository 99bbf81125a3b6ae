package com.MelvaLor.business.stat.data.record;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One statistics record: named fields, written as "k=v`k=v" (see toString). commit writes it to
 * the records log.
 */
public final class StatRecord {
    private final LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();

    StatRecord() {
    }

    public synchronized StatRecord put(String key, String value) {
        fields.put(key, value != null ? value : "");
        return this;
    }

    public StatRecord put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    /** Writes the record as it is now to the records log. */
    public void commit() {
        StatRecords.LOG.add(this);
        StatRecords.LOG.flush();
    }

    @Override
    public synchronized String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if (sb.length() != 0) {
                sb.append('`');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
