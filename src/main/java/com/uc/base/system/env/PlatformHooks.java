package com.uc.base.system.env;

/**
 * The platform hooks of the process; the download service installs the default ones when it
 * starts.
 */
public abstract class PlatformHooks {
    private static PlatformHooks hooks;

    public static synchronized void install(PlatformHooks h) {
        hooks = h;
    }

    public static synchronized PlatformHooks get() {
        return hooks;
    }
}
