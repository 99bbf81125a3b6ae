package com.uc.browser.business.dataflow;

import com.uc.browser.business.traffic.TrafficStatsInfo;
import com.uc.browser.business.traffic.TrafficStatsManager;

/**
 * The data use that the weekly data tip tells of: all bytes counted, the count when the tip was
 * last checked, and when that was (0 when never). refresh reads them from TrafficStatsManager.
 */
public final class DataFlowManager {
    private static final DataFlowManager sInstance = new DataFlowManager();
    public long totalFlow;
    public long flowAtLastTip;
    public long lastTipTime;

    private DataFlowManager() {
    }

    public static DataFlowManager getInstance() {
        return sInstance;
    }

    public void refresh() {
        TrafficStatsInfo info = TrafficStatsManager.getStats();
        totalFlow = info.totalBytes;
        flowAtLastTip = info.baseBytes;
        lastTipTime = info.resetTime;
    }

    /** The tip was checked: counting starts again from now. */
    public void markTipChecked() {
        TrafficStatsManager.reset();
        refresh();
    }
}
