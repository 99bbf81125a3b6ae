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

    /** The actions counted since the last pause (reset). */
    static int menuShownCount;
    static int shareCount;

    /** The main menu was opened. */
    public static void onMenuShown() {
        menuShownCount++;
    }

    /** A page was shared. */
    public static void recordShare() {
        shareCount++;
    }

    /** The counts start again (the browser paused). */
    public static void reset() {
        menuShownCount = 0;
        shareCount = 0;
    }
}
