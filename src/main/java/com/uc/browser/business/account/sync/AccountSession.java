package com.uc.browser.business.account.sync;

import com.uc.browser.business.account.model.AccountStore;

/**
 * The account's session with the sync service. When the service refuses it (error 1400), the
 * session is invalidated: its ticket is dropped until the next sign-in gives a new one.
 */
public final class AccountSession {
    private static final AccountSession sInstance = new AccountSession();

    private AccountSession() {
    }

    public static AccountSession getInstance() {
        return sInstance;
    }

    public static void invalidate() {
        AccountStore.clearTicket();
    }
}
