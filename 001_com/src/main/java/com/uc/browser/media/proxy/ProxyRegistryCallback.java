package com.uc.browser.media.proxy;

import com.MelvaLor.Public.Interface.media.IProxyHandler;

import java.util.List;

/**
 * Hands what the registry found out about a source to the players subscribed to it and to the
 * proxy listeners.
 */
public final class ProxyRegistryCallback {
    public void onSourceReady(ProxySourceInfo info, List subscribers) {
        for (Object subscriber : subscribers) {
            ((IProxyHandler.SourceInfoListenerWrapper) subscriber).onSourceInfo(info);
        }
        ProxyFactory.fireSourceInfo(info);
    }

    public void onSourceFailed(String url, int errorCode, List subscribers) {
        for (Object subscriber : subscribers) {
            ((IProxyHandler.SourceInfoListenerWrapper) subscriber).onSourceError(errorCode);
        }
        ProxyFactory.fireSourceError(url, errorCode);
    }
}
