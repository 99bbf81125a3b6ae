package com.MelvaLor.facebook;

// Maps controller states to the case numbers used when switching on them: 1 and 2 ask to log in
// (a registration Facebook refused, logged out), 3 registering, 4 push off, 5 registered, 6 not
// available (no add-on, or a registration left for later), 7 incognito, 8 switched off by the
// server, 9 and 10 Google Play services (unsupported device, its registration failed).
final class StateSwitchMap {
    /**
     * Sized by values().length and indexed by state minus one, so states are numbered from 1.
     */
    static final int[] caseIndex = new int[FacebookPushState.values().length];

    static {
        // Each NoSuchFieldError guard leaves that slot at 0 instead of failing class
        // initialisation.
        try {
            caseIndex[FacebookPushState.LOGIN - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[FacebookPushState.LOGGED_OUT - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[FacebookPushState.CONNECTING - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[FacebookPushState.INITIAL - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[FacebookPushState.REGISTERED - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[FacebookPushState.REGISTER_PROMPT - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[FacebookPushState.PUSH_DISABLED - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[FacebookPushState.UNINITIALIZED - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[FacebookPushState.PENDING - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[FacebookPushState.INCOGNITO - 1] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[FacebookPushState.DISABLED - 1] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[FacebookPushState.UNSUPPORTED - 1] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[FacebookPushState.RETRY - 1] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
