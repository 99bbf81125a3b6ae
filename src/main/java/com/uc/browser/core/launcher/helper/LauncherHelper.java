package com.uc.browser.core.launcher.helper;

import com.uc.browser.core.launcher.panel.LauncherPanel;

/** Keeps the launcher that was built last and hands it out. */
public final class LauncherHelper {
    private static LauncherPanel instance;

    private LauncherHelper() {
    }

    public static synchronized void setInstance(LauncherPanel launcher) {
        instance = launcher;
    }

    public static synchronized LauncherPanel getInstance() {
        return instance;
    }
}
