package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.media.IProxyHandler;

public final class ProxyStatus {
    public static boolean isProxyReady() {
        IProxyHandler f = IProxyHandler.ProxyFactory.getProxyHandler();
        // Without a proxy handler the proxy is never ready. Otherwise message 4 answers
        // synchronously with a Boolean.
        return f == null ? false : ((Boolean) f.sendMessageSync(4, null)).booleanValue();
    }
}
