/*
 * Thin entry points that mark and report named timers on the performance monitor, but only when
 * both the app config flag and the shell_pa switch allow it.
 */
package com.uc.base.util.stats;

import com.uc.AppConfig;
import com.uc.perf.PerfMonitorProvider;

/**
 * Externally opened interface
 */
public final class PaControl {

    /**
     * Only start sets this, and nothing here clears it.
     */
    private static boolean started = false;

    public static void endTimer(String key) {
        if (!canReport()) {
            return;
        }
        PerfMonitorProvider.getMonitor().markTime(key);
    }

    /** Starts the timer of the key (the same mark as endTimer). */
    public static void startTimer(String key) {
        endTimer(key);
    }

    public static void begin(String key) {
        endTimer(key);
    }

    /** Reports the time since begin(key). */
    public static void end(String key) {
        reportTimer(key);
    }

    public static void reportTimer(String key) {
        if (!canReport()) {
            return;
        }
        // The elapsed time since the last mark for the key goes to appendDuration, which drops
        // negative values.
        long timer = PerfMonitorProvider.getMonitor().getElapsedTime(key);
        PaStats.appendDuration(key, timer);
    }

    private static boolean canReport() {
        return AppConfig.paEnabled && PaSwitch.isEnabled();
    }

    public static boolean isStarted() {
        return started;
    }

    public static void start() {
        started = true;
    }

}
