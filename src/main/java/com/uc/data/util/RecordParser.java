package com.uc.data.util;

import com.uc.data.record.RowRecord;

import java.io.UnsupportedEncodingException;

/**
 * Reads a record from its stored form: UTF-8 text, one "name=value" field a line.
 */
public final class RecordParser {
    private RecordParser() {
    }

    /** Replaces the record's fields with those of the data; false when there is no data. */
    public static boolean parse(byte[] data, RowRecord record) {
        if (data == null || record == null) {
            return false;
        }
        String text;
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return false;
        }
        record.clear();
        for (String line : text.split("\r?\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                record.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        return true;
    }
}
