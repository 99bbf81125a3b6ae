package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.CloudConfig;

/**
 * Counts the user actions the browser reports, and tells whether the add-on entry of the download
 * page is switched on by the server ("addon_entry" 1).
 */
public final class ActionTracker {
    private static ActionTracker instance;

    public static synchronized ActionTracker getInstance() {
        if (instance == null) {
            instance = new ActionTracker();
        }
        return instance;
    }

    /** The skin window was opened. */
    public static void track() {
        StatsModel.addCustomStats("skin_open");
    }

    public static boolean isAddonEntryEnabled() {
        return CloudConfig.getInt("addon_entry") == 1;
    }
}
