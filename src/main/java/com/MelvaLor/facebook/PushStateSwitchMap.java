/*
 * Gives each PushState value its case number for the switch in FacebookPushManager.setState: IDLE
 * 1, REGISTERING 2, UNREGISTERING 3, indexed by the state minus one.
 */
package com.MelvaLor.facebook;

final class PushStateSwitchMap {
    static final int[] mapping = new int[PushState.values().length];

    static {
        try {
            mapping[PushState.IDLE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PushState.REGISTERING - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PushState.UNREGISTERING - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
