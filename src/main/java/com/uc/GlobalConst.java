package com.uc;

/**
 * Paths fixed for the life of the process. gDataDir is the application's data directory, set by
 * UCMobileApp.onCreate.
 */
public final class GlobalConst {
    public static String gDataDir;

    private GlobalConst() {
    }
}
