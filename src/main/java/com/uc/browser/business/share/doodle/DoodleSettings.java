package com.uc.browser.business.share.doodle;

/**
 * Keeps the doodle groups in step with the theme and the settings: after a change, or once a
 * doodle window is gone, they are built again on their next use.
 */
public final class DoodleSettings {
    private static final DoodleSettings sInstance = new DoodleSettings();

    private DoodleSettings() {
    }

    public static DoodleSettings getInstance() {
        return sInstance;
    }

    public void refresh() {
        DoodleGroupManager.getInstance().loaded = false;
    }

    public void reset() {
        refresh();
    }
}
