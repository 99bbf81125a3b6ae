package com.MelvaLor.facebook;

/**
 * The states of the Facebook push feature as the controller and its window show them, numbered
 * from 1 (0 means not computed yet).
 */
final class FacebookPushState {
    static final int INITIAL = 1;
    static final int UNINITIALIZED = 2;
    static final int DISABLED = 3;
    static final int UNSUPPORTED = 4;
    static final int INCOGNITO = 5;
    static final int LOGGED_OUT = 6;
    static final int UNREGISTERED = 7;
    static final int PUSH_DISABLED = 8;
    static final int REGISTERED = 9;
    /**
     * The registration being made for a signed-in user: the controller enters it as UNREGISTERED,
     * its runnables complete it (LOGIN) and the window shows it (CONNECTING).
     */
    static final int LOGIN = UNREGISTERED;
    static final int CONNECTING = UNREGISTERED;
    static final int REGISTER_PROMPT = 10;
    static final int RETRY = 11;
    static final int PENDING = 12;

    private FacebookPushState() {
    }

    static int[] values() {
        int[] all = new int[PENDING];
        for (int i = 0; i < all.length; i++) {
            all[i] = i + 1;
        }
        return all;
    }
}
