package com.uc.browser.media.proxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the requests the proxy is serving for each url, so that the cache of a url being served
 * is not cleaned away.
 */
public final class ProxyRequestListener extends DefaultProxyListener {
    private static final Map serving = new HashMap();

    @Override
    public void onRequestStart(String url, long start, long end) {
        synchronized (serving) {
            Integer count = (Integer) serving.get(url);
            serving.put(url, count == null ? 1 : count + 1);
        }
    }

    @Override
    public void onRequestEnd(String url, long bytesServed) {
        synchronized (serving) {
            Integer count = (Integer) serving.get(url);
            if (count == null || count <= 1) {
                serving.remove(url);
            } else {
                serving.put(url, count - 1);
            }
        }
    }

    public static boolean isServing(String url) {
        synchronized (serving) {
            return serving.containsKey(url);
        }
    }
}
