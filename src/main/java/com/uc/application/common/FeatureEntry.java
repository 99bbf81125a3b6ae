package com.uc.application.common;

import com.uc.application.feature.FeatureSwitch;

/**
 * Brings the server-switched features up to date, once start-up is done.
 */
public final class FeatureEntry {
    private FeatureEntry() {
    }

    /** force reads the parameters again even when they were read before. */
    public static void update(boolean force) {
        FeatureSwitch.reload(force);
    }
}
