package com.uc.base.net.config;

import android.content.Context;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * The settings of the shell's own HTTP connections: their timeouts and a cookie store shared by
 * them, set up once when the shell starts.
 */
public final class NetworkConfig {
    public static final int CONNECT_TIMEOUT = 15000;
    public static final int READ_TIMEOUT = 30000;

    private static Context context;

    private NetworkConfig() {
    }

    public static synchronized void init(Context c) {
        context = c.getApplicationContext();
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        }
    }

    public static synchronized boolean isInitialized() {
        return context != null;
    }
}
