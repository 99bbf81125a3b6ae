package com.uc.browser.media.proxy;

import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.uc.browser.media.cache.ShellFactory;

/**
 * Caches a source in the background while it plays through the proxy, and stops that when the
 * source is dropped.
 */
public final class ProxyCacheListener extends DefaultProxyListener {
    @Override
    public void onSourceInfo(ProxySourceInfo info) {
        ShellFactory shell = shell();
        if (shell != null && info.url != null && info.proxyUrl != null && !info.proxyUrl.equals(info.url)) {
            shell.videoCache.startCache(info.url, info);
        }
    }

    @Override
    public void onSourceDropped(String url) {
        ShellFactory shell = shell();
        if (shell != null) {
            shell.videoCache.stopTask(url);
        }
    }

    private static ShellFactory shell() {
        SourceFragmentFactory factory = SourceFragmentFactory.Factory.getShellFactory();
        return factory instanceof ShellFactory ? (ShellFactory) factory : null;
    }
}
