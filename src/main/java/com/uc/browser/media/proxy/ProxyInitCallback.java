package com.uc.browser.media.proxy;

import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.media.cache.ShellFactory;

/**
 * Once the proxy listens, sets up the shell's fragment factory so that the proxy serves sources
 * through the video cache.
 */
public final class ProxyInitCallback {
    public void onProxyStarted(String prefix) {
        if (AppContextHolder.context != null) {
            ShellFactory.register(AppContextHolder.context);
        }
    }

    public void onProxyFailed(Exception e) {
        DefaultProxyListener listener = ProxyHolder.eventListener;
        if (listener != null) {
            listener.onSourceError(null, -1);
        }
    }
}
