package com.uc.browser;

import com.MelvaLor.model.StatsModel;

/**
 * Counts a native library that failed to load, with the reason.
 */
final class LoadFailureStats {
    private LoadFailureStats() {
    }

    static void record(Throwable error, String library) {
        StatsModel.addShellSelfStats("lib_load_fail", library + ":" + (error != null ? error.getClass().getName() : ""));
    }
}
