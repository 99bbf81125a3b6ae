package com.MelvaLor.facebook;

// Maps controller states to the case numbers used when switching on them.
final class StateSwitchMap {
    /**
     * Sized by values().length and indexed by state minus one, so states are numbered from 1.
     */
    static final int[] caseIndex = new int[AddonBarHolder.values().length];

    static {
        // Each NoSuchFieldError guard leaves that slot at 0 instead of failing class
        // initialisation.
        try {
            caseIndex[AddonBarHolder.LOGIN - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[AddonBarHolder.LOGGED_OUT - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[AddonBarHolder.CONNECTING - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[AddonBarHolder.INITIAL - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndex[AddonBarHolder.REGISTERED - 1] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
