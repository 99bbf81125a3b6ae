package com.uc.base.wa.setup;

import android.content.Context;

import com.uc.base.wa.StatManager;
import com.uc.browser.stats.WaStatsConfig;

/**
 * Sets up the statistics of the process when the application starts.
 */
public final class WaSetup {
    private WaSetup() {
    }

    public static void init(Context context, WaStatsConfig config) {
        StatManager.setup(config);
    }
}
