package com.uc.base.util.stats;

import android.view.View;

import com.uc.AppConfig;
import com.uc.perf.PerfMonitorProvider;

/**
 * Frame rate statistics for single views.
 */
public final class ViewStats {

    /**
     * Both the build-time flag in AppConfig and the stored shell_pa setting must be on; if either
     * is off, both public methods do nothing.
     */
    private static boolean isEnabled() {
        return AppConfig.paEnabled && PaSwitch.isEnabled();
    }

    /**
     * Starts tracking the frame rate of a view under the given key.
     *
     * @param view View that needs to report frame rate
     * @param key key to report
     */
    public static void reportView(View view, String key) {
        if (isEnabled()) {
            PerfMonitorProvider.getMonitor().trackView(key, view);
        }
    }

    /** Starts tracking the frame rate of the view under the key, as reportView. */
    public static void record(View view, String key) {
        reportView(view, key);
    }

    /**
     * Appends the frame rate collected for the key to the PA stats.
     *
     * @param key key to report
     */
    public static void reportStat(String key) {
        if (isEnabled()) {
            int fps = PerfMonitorProvider.getMonitor().getFrameRate(key);
            // A frame rate of zero, or a blank key, is dropped by appendCounter, so nothing is
            // recorded for it.
            PaStats.appendCounter(key, fps);
        }
    }
}
