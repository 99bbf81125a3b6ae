package com.uc.app.data;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * A list of text lines read from a data blob: UTF-8 text, one entry a line, blank lines skipped.
 */
public final class StringListData {
    public final ArrayList<StringLine> lines = new ArrayList<StringLine>();

    /** Replaces the lines with those of the data; false, with the lines untouched, when there is none. */
    public boolean parseFrom(byte[] data) {
        if (data == null) {
            return false;
        }
        String text;
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return false;
        }
        lines.clear();
        for (String line : text.split("\r?\n")) {
            if (line.length() > 0) {
                lines.add(new StringLine(line));
            }
        }
        return true;
    }
}
