package com.uc.browser.core.launcher.startup;

/** Whether the browser's start has finished; set once when STARTUP_FINISHED is posted. */
public final class StartupState {
    public static volatile boolean isFinished;

    private StartupState() {
    }
}
