package com.uc.framework;

/**
 * What the framework starts once the browser has finished starting: the add-on engine.
 */
public final class FrameworkStartup {
    private FrameworkStartup() {
    }

    public static void init() {
        AddonManager.getInstance().start();
    }
}
