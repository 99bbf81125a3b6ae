package com.uc.browser.media.proxy;

/**
 * The proxy event listener set up once by the first media handler.
 */
public final class ProxyHolder {
    public static DefaultProxyListener eventListener;

    private ProxyHolder() {
    }
}
