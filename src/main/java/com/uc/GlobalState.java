package com.uc;

/**
 * Per-process UI state that must be remembered across windows.
 */
public final class GlobalState {
    // The flash plugin tip is shown once per process.
    public static boolean flashPluginTipShown;

    private GlobalState() {
    }
}
