package com.uc.base.system.env;

import android.app.Service;

/**
 * The running service of the download process and the paths of the installed environment.
 */
public final class AppEnvironment {
    /** Set by the download service while it runs, null otherwise. */
    public static Service service;

    private AppEnvironment() {
    }

    /** The app's data directory, without a trailing slash. */
    public static String getDataDir() {
        return EnvironmentHolder.get().getDataDir();
    }
}
