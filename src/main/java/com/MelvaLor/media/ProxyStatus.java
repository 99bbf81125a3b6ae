/*
 * Asks the proxy through synchronous message 4 whether it is ready, and answers false when no
 * proxy handler is registered.
 */
package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.media.IProxyHandler;

public final class ProxyStatus {
    public static boolean isProxyReady() {
        IProxyHandler proxyHandler = IProxyHandler.ProxyFactory.getProxyHandler();
        return proxyHandler == null ? false : ((Boolean) proxyHandler.sendMessageSync(4, null)).booleanValue();
    }
}
