package com.uc.browser;

/**
 * When the main activity of this launch was created (System.currentTimeMillis()).
 */
final class LaunchState {
    private static LaunchState instance;
    long startTime;

    static synchronized LaunchState getInstance() {
        if (instance == null) {
            instance = new LaunchState();
        }
        return instance;
    }
}
