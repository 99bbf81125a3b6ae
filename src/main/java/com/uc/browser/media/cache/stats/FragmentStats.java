package com.uc.browser.media.cache.stats;

/**
 * Timing and byte counts of one source fragment: reads by the consumer, fetches from the task and
 * the data the task reported.
 */
public final class FragmentStats {
    public boolean reading;
    public long readStart;
    public long readNanos;
    public long readBytes;
    public boolean fetching;
    public long fetchStart;
    public long fetchNanos;
    public long fetchBytes;
    /** Set when the last reported update was the final one. */
    public boolean finished;
    /** Nanoseconds from creation to the first data; negative until then. */
    public long firstDataLatency = -1;
    public long createdAt = System.nanoTime();
    public long receivedBytes;
    public int updates;
    public long lastUpdate;
    public Object owner;

    public void attach(Object owner) {
        this.owner = owner;
        this.createdAt = System.nanoTime();
        this.firstDataLatency = -1;
    }

    public void begin() {
        this.updates++;
        this.lastUpdate = System.nanoTime();
    }

    public void record(long bytes) {
        this.receivedBytes = bytes;
    }
}
