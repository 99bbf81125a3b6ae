package com.uc.browser.business.account.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

/**
 * Keeps the signed-in account in the "account" preferences, so it is still signed in after a
 * restart. No login name stored means nobody is signed in.
 */
public final class AccountStore {
    static final String FILE = "account";

    private AccountStore() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getAppContext();
        return context != null ? context.getSharedPreferences(FILE, Context.MODE_PRIVATE) : null;
    }

    public static synchronized void save(AccountInfo info) {
        SharedPreferences prefs = prefs();
        if (prefs == null || info == null) {
            return;
        }
        prefs.edit().putString("uid", info.uid).putString("login_name", info.loginName).putString("nickname", info.nickname)
                .putString("service_ticket", info.serviceTicket).putInt("result_code", info.resultCode).apply();
    }

    /** The stored account, or null when nobody is signed in. */
    public static synchronized AccountInfo getAccountInfo() {
        SharedPreferences prefs = prefs();
        if (prefs == null || prefs.getString("login_name", null) == null) {
            return null;
        }
        AccountInfo info = new AccountInfo();
        info.uid = prefs.getString("uid", null);
        info.loginName = prefs.getString("login_name", null);
        info.nickname = prefs.getString("nickname", null);
        info.serviceTicket = prefs.getString("service_ticket", null);
        info.resultCode = prefs.getInt("result_code", 0);
        return info;
    }

    public static AccountInfo getCurrentAccount() {
        return getAccountInfo();
    }

    /** Forgets the service ticket; the account stays signed in until it gets a new one. */
    public static synchronized void clearTicket() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove("service_ticket").apply();
        }
    }
}
