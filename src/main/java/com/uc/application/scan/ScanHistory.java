package com.uc.application.scan;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent results of code scans, newest first, with the kind of scan that gave each (2: a
 * scan handed in by another app).
 */
public final class ScanHistory {
    private static final int MAX = 50;
    private static final ArrayList<Entry> ENTRIES = new ArrayList<Entry>();

    private ScanHistory() {
    }

    public static final class Entry {
        public final int type;
        public final String content;
        public final long time;

        Entry(int type, String content, long time) {
            this.type = type;
            this.content = content;
            this.time = time;
        }
    }

    public static void add(int type, String content) {
        if (content == null || content.length() == 0) {
            return;
        }
        synchronized (ENTRIES) {
            ENTRIES.add(0, new Entry(type, content, System.currentTimeMillis()));
            while (ENTRIES.size() > MAX) {
                ENTRIES.remove(ENTRIES.size() - 1);
            }
        }
    }

    public static List<Entry> getEntries() {
        synchronized (ENTRIES) {
            return new ArrayList<Entry>(ENTRIES);
        }
    }
}
