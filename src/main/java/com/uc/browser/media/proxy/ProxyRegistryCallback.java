package com.uc.browser.media.proxy;

import com.MelvaLor.Public.Interface.media.IProxyHandler;

import java.util.List;

/**
 * Hands what the registry found out about a source to the players subscribed to it and to the
 * proxy listeners. A ready source goes to the listeners first, so that its cache download is
 * running when a player hears of it: the player's requests read that download instead of starting
 * a second one into the same file.
 */
public final class ProxyRegistryCallback {
    public void onSourceReady(ProxySourceInfo info, List subscribers) {
        ProxyFactory.fireSourceInfo(info);
        for (Object subscriber : subscribers) {
            ((IProxyHandler.SourceInfoListenerWrapper) subscriber).onSourceInfo(info);
        }
    }

    public void onSourceFailed(String url, int errorCode, List subscribers) {
        for (Object subscriber : subscribers) {
            ((IProxyHandler.SourceInfoListenerWrapper) subscriber).onSourceError(errorCode);
        }
        ProxyFactory.fireSourceError(url, errorCode);
    }
}
