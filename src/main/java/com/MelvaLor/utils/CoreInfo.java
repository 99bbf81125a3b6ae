package com.MelvaLor.utils;

import com.MelvaLor.Public.Interface.ICoreInfo;

/**
 * The engine's information object handed to the shell (CoreFactoryImpl.getCoreInfoInstance).
 */
public final class CoreInfo implements ICoreInfo {
    private static final CoreInfo sInstance = new CoreInfo();

    private CoreInfo() {
    }

    public static CoreInfo getInstance() {
        return sInstance;
    }
}
