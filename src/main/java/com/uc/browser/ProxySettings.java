package com.uc.browser;

/**
 * Whether connections go through an HTTP proxy set for this process or the system.
 */
public final class ProxySettings {
    private ProxySettings() {
    }

    public static boolean isEnabled() {
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.length() == 0) {
            host = android.net.Proxy.getDefaultHost();
        }
        return host != null && host.length() > 0;
    }
}
