/*
 * Holds one shared instance and reports sync as enabled exactly when AccountManager reports a
 * signed-in account.
 */
package com.uc.browser.business.sync.settings;

import com.uc.browser.business.account.model.AccountManager;

/** Bookmark sync runs for a signed-in account only. */
public final class SyncSettings {
    private static final SyncSettings sInstance = new SyncSettings();

    private SyncSettings() {
    }

    public static SyncSettings getInstance() {
        return sInstance;
    }

    public static boolean isEnabled() {
        return AccountManager.isLoggedIn();
    }
}
