package com.MelvaLor.model;

/**
 * Quick mode turns cloud acceleration (the proxy on mobile networks and on Wi-Fi) on; the user's
 * own choice is saved first and given back when quick mode ends.
 */
public interface IQuickModeSettingMgr {
    void turnOnOffQuickMode(boolean on);

    /** Saves the user's cloud acceleration choice unless one is saved already. */
    void saveCloundAccIfNeeded();

    /** Gives back the saved choice, if any, and forgets it. */
    void restoreClounAccIfNeeded();

    /** Forgets the saved choice: the user changed cloud acceleration himself. */
    void clearCloundAccStore();
}
