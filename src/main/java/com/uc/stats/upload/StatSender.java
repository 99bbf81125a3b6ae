package com.uc.stats.upload;

import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;
import com.uc.base.wa.setup.WaSetup;
import com.uc.browser.stats.WaStatsConfig;

/**
 * Sends the statistics events of a category to the statistics manager, which writes and uploads
 * them. A sender that runs before the application's start set the manager up sets it up itself.
 */
public final class StatSender {
    private StatSender() {
    }

    public static boolean isInitialized() {
        return StatManager.isSetup();
    }

    public static void initialize() {
        if (!StatManager.isSetup()) {
            WaSetup.init(null, new WaStatsConfig());
        }
    }

    public static void send(String category, StatEvent event) {
        StatManager.send(category, event);
    }
}
