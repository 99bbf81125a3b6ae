package com.uc.base.net.config;

import android.content.Context;

/**
 * The settings of the shell's own HTTP connections: their timeouts, set up once when the shell
 * starts. They keep no cookies of their own: the engine's store is the one cookie store.
 */
public final class NetworkConfig {
    public static final int CONNECT_TIMEOUT = 15000;
    public static final int READ_TIMEOUT = 30000;

    private static Context context;

    private NetworkConfig() {
    }

    public static synchronized void init(Context c) {
        context = c.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return context != null;
    }
}
