package com.uc.base.sync;

import com.uc.base.sync.data.StatsRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of the open windows that are about to be sent; sending is set while a send runs.
 */
public final class StatsCollector {
    private static final StatsCollector instance = new StatsCollector();

    public static volatile boolean sending;
    public final List<StatsRecord> records = new ArrayList<StatsRecord>();

    private StatsCollector() {
    }

    public static StatsCollector getInstance() {
        return instance;
    }

    public void clear() {
        records.clear();
    }

    /** The hash that tells one record from another: index, key, device and URL together. */
    public static int computeHash(int index, String recordKey, String deviceId, String url) {
        int h = index;
        h = 31 * h + (recordKey == null ? 0 : recordKey.hashCode());
        h = 31 * h + (deviceId == null ? 0 : deviceId.hashCode());
        h = 31 * h + (url == null ? 0 : url.hashCode());
        return h;
    }
}
