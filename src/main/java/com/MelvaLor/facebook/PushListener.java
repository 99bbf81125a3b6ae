package com.MelvaLor.facebook;

/**
 * The push manager's news for the controller: a registration began (onLoginChanged), the device
 * registration failed (onRefreshRequested), the user was signed out (onCookieChanged), the
 * Facebook registration succeeded (onPushChanged) or failed (onPageLoaded), and a new sync is due
 * (onSyncRequested).
 */
interface PushListener {
    void onLoginChanged();

    void onCookieChanged();

    void onPageLoaded();

    void onPushChanged();

    void onSyncRequested();

    void onRefreshRequested();
}
