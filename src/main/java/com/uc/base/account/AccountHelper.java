package com.uc.base.account;

import java.util.ArrayList;

/**
 * Asks for the account login. The account window registers itself here and is shown when a part of
 * the browser needs the user to sign in. (Stand-in: the account service itself is not part of
 * this build.)
 */
public final class AccountHelper {
    private static final ArrayList<Runnable> loginHandlers = new ArrayList<Runnable>();

    private AccountHelper() {
    }

    public static void addLoginHandler(Runnable handler) {
        synchronized (loginHandlers) {
            if (!loginHandlers.contains(handler)) {
                loginHandlers.add(handler);
            }
        }
    }

    public static void removeLoginHandler(Runnable handler) {
        synchronized (loginHandlers) {
            loginHandlers.remove(handler);
        }
    }

    public static void showLogin() {
        ArrayList<Runnable> copy;
        synchronized (loginHandlers) {
            copy = new ArrayList<Runnable>(loginHandlers);
        }
        for (Runnable handler : copy) {
            handler.run();
        }
    }
}
