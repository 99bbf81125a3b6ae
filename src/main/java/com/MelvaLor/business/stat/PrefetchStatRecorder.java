package com.MelvaLor.business.stat;

/**
 * The statistics of prefetched pages: each event key is counted.
 */
public final class PrefetchStatRecorder {
    private static final PrefetchStatRecorder sInstance = new PrefetchStatRecorder();

    private PrefetchStatRecorder() {
    }

    public static PrefetchStatRecorder getInstance() {
        return sInstance;
    }

    public void record(String key) {
        StatCollector.getInstance().record(key);
    }
}
