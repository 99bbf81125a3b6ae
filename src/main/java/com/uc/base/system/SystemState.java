package com.uc.base.system;

/**
 * Whether the browser may send background requests now: only with a connected network.
 */
public final class SystemState {
    private SystemState() {
    }

    public static boolean isRequestAllowed() {
        return NetworkUtil.isNetworkConnected();
    }
}
