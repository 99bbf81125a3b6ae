package com.MelvaLor.facebook;

/**
 * What entering a state does, by state - 1: 1 registers for push (UNREGISTERED), 2 to 4 drop the
 * registration (LOGGED_OUT, DISABLED, PUSH_DISABLED), 5 is the registered state; 0 does nothing.
 * The daily report counts states 1, 4 and 5 as signed-in users and 5 as registered.
 */
final class ActionStateMap {
    static final int[] indexMap = new int[AddonBarHolder.values().length];

    static {
        indexMap[AddonBarHolder.UNREGISTERED - 1] = 1;
        indexMap[AddonBarHolder.LOGGED_OUT - 1] = 2;
        indexMap[AddonBarHolder.DISABLED - 1] = 3;
        indexMap[AddonBarHolder.PUSH_DISABLED - 1] = 4;
        indexMap[AddonBarHolder.REGISTERED - 1] = 5;
    }

    private ActionStateMap() {
    }
}
