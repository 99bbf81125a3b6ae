package com.uc.perf;

/**
 * Hands out the process's performance monitor.
 */
public final class PerfMonitorProvider {
    private static final PerfMonitor MONITOR = new PerfMonitor();

    private PerfMonitorProvider() {
    }

    public static PerfMonitor getMonitor() {
        return MONITOR;
    }
}
