package com.uc.base.system;

/**
 * Where the app is installed.
 */
public final class InstallState {
    /** The app lives on the external storage (set at start-up from its application info). */
    public static boolean onExternalStorage;

    private InstallState() {
    }
}
