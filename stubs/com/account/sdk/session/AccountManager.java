/*
 * Stand-in for the account SDK's session manager (an outside sign-in service, not part of this
 * project). The sign-in service is not here, so it signs nobody in: there is never a session.
 */
package com.account.sdk.session;

public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** No sign-in can happen without the service, so this is always false. */
    public boolean isLoggedIn() {
        return false;
    }
}
