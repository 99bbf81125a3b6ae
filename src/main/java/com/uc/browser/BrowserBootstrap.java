package com.uc.browser;

import com.uc.AppConfig;

/**
 * Runs once the environment is built: loads the native shell library (the later steps register
 * its methods) and marks the browser as launched in this process, so a later start of the entry
 * activity is not taken for the first one (no splash, no timing reset).
 */
final class BrowserBootstrap {
    private static BrowserBootstrap instance;
    boolean started;

    static synchronized BrowserBootstrap getInstance() {
        if (instance == null) {
            instance = new BrowserBootstrap();
        }
        return instance;
    }

    final void start() {
        if (!this.started) {
            this.started = true;
            NativeLibraryLoader.load(NativeLibrary.BROWSERSHELL_UC);
            AppConfig.hasLaunched = true;
        }
    }
}
