package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.data.record.StatLog;

/**
 * A log that is flushed after a number of entries or a time (count and lastFlushTime, on the
 * elapsed-realtime clock).
 */
public abstract class StatBuffer {
    public final StatLog log;
    public int count;
    public long lastFlushTime;

    StatBuffer(String name) {
        this.log = new StatLog(name);
    }
}
