package com.uc;

/**
 * Process-wide flags of the browser shell. The build-time switches are fixed here; the state flags
 * start false and are set by the start path as it goes.
 */
public final class AppConfig {
    // Build-time switches.
    public static boolean paEnabled = true;
    public static boolean statsEnabled = true;
    public static boolean enableFreeMemory = true;
    public static boolean checkEnabled = true;
    public static boolean debugEnabled = false;
    public static boolean exitStatsEnabled = true;

    // Start-up state.
    public static boolean sInitialized;
    public static boolean hasLaunched;
    public static boolean initialized;
    public static boolean starting = true;
    public static boolean warmedUp;
    public static boolean thirdPartyLaunch;
    public static boolean isNewInstall;
    public static boolean restored;
    public static boolean needsRestore;

    // Set once the webcore library is loaded and initialised.
    public static boolean sCoreLoaded;
    public static boolean coreReady;
    // Set once the main window has been built.
    public static boolean mainReady;

    public static boolean firstPageReported;
    public static boolean skipFirstPage;
    public static boolean exitStatsRecorded;

    public static int touchSlop;
    public static int orientation;

    private AppConfig() {
    }
}
