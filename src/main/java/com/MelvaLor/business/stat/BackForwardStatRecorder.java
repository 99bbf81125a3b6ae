package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.data.record.StatLog;

/**
 * Counts the pages that went back or forward through the network instead of the page cache.
 */
public final class BackForwardStatRecorder {
    private static final BackForwardStatRecorder sInstance = new BackForwardStatRecorder();
    private final StatLog log = new StatLog("bf_network");

    private BackForwardStatRecorder() {
    }

    public static BackForwardStatRecorder getInstance() {
        return sInstance;
    }

    public void record(String line) {
        if (line != null && line.length() != 0) {
            log.addLine(line);
            if (log.pending() >= 20) {
                log.flush();
            }
        }
    }
}
