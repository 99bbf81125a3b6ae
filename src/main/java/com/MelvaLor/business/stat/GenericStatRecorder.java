/*
 * Appends one "name:value" line per call to a shared "generic" log and flushes it once 20 lines
 * are waiting.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.data.record.StatLog;

/**
 * Named statistics of any kind: one "name:value" line each.
 */
public final class GenericStatRecorder {
    private static final StatLog LOG = new StatLog("generic");

    private GenericStatRecorder() {
    }

    public static void record(String name, String value) {
        if (name == null || name.length() == 0) {
            return;
        }
        // Locking LOG keeps the add and the 20-line check together across threads; a null value
        // becomes "", so record("x", null) writes "x:".
        synchronized (LOG) {
            LOG.addLine(name + ":" + (value != null ? value : ""));
            if (LOG.pending() >= 20) {
                LOG.flush();
            }
        }
    }
}
