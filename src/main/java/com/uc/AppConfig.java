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

    // Start-up state. sInitialized is set when the first start-up has finished.
    public static boolean sInitialized;
    // Set when the browser has started in this process (BrowserBootstrap).
    public static boolean hasLaunched;
    public static boolean initialized;
    public static boolean starting = true;
    public static boolean warmedUp;
    public static boolean thirdPartyLaunch;
    public static boolean isNewInstall;
    public static boolean restored;
    public static boolean needsRestore;

    // Set by CoreInitTask once the webcore library is loaded and initialised.
    public static boolean sCoreLoaded;
    // Set when start-up has finished and the main window is up.
    public static boolean mainReady;

    public static boolean firstPageReported;
    public static boolean skipFirstPage;
    public static boolean exitStatsRecorded;

    public static int touchSlop;
    public static int orientation;

    private AppConfig() {
    }
}
