package com.MelvaLor.facebook;

/**
 * What entering a state does, by state - 1: 1 registers for push (UNREGISTERED), 2 to 4 drop the
 * registration (LOGGED_OUT, DISABLED, PUSH_DISABLED), 5 is the registered state; 0 does nothing.
 * The daily report counts states 1, 4 and 5 as signed-in users and 5 as registered.
 */
final class ActionStateMap {
    static final int[] indexMap = new int[FacebookPushState.values().length];

    static {
        indexMap[FacebookPushState.UNREGISTERED - 1] = 1;
        indexMap[FacebookPushState.LOGGED_OUT - 1] = 2;
        indexMap[FacebookPushState.DISABLED - 1] = 3;
        indexMap[FacebookPushState.PUSH_DISABLED - 1] = 4;
        indexMap[FacebookPushState.REGISTERED - 1] = 5;
    }

    private ActionStateMap() {
    }
}
