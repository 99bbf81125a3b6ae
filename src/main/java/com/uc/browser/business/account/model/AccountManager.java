package com.uc.browser.business.account.model;

import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

/**
 * The account the browser is signed in with. Signing in is done by the account service's page;
 * its answer comes back here (onLogin), and each result is posted as ACCOUNT_CHANGED.
 */
public final class AccountManager {
    private static final AccountManager sInstance = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return sInstance;
    }

    public static boolean isLoggedIn() {
        return AccountStore.getAccountInfo() != null;
    }

    public static AccountInfo getCurrentAccount() {
        return AccountStore.getAccountInfo();
    }

    /** Tells the browser the result code of a sign-in (100000001 and 100000002 are failures). */
    public static void notifyResult(int resultCode) {
        NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.ACCOUNT_CHANGED, Integer.valueOf(resultCode)));
    }

    /** A sign-in answered: the account becomes the current one. */
    public void onLogin(AccountInfo info) {
        if (info != null && info.loginName != null) {
            AccountStore.save(info);
        }
    }
}
