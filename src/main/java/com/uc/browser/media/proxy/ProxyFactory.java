/*
 * Holds the proxy's listener list and installs the Handler through which players drive the proxy.
 * The Handler's messages go to ProxyRegistry and then out to the listeners. The server in
 * ProxyInitializer reports source info, errors and request start and end back through the fire
 * methods. Every dispatch walks a copy of the list, so listeners may be added while events go out.
 */
package com.uc.browser.media.proxy;

import com.MelvaLor.Public.Interface.media.IProxyHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The media proxy: its handler as the players reach it (IProxyHandler): message 0 sets a source, 1 drops it,
 * 2 subscribes a SourceInfoListenerWrapper to it; synchronous 3 answers the url prefix and 4
 * whether the proxy is up. It also keeps the proxy's event listeners.
 */
public final class ProxyFactory {
    /**
     * Guarded by its own lock; every read goes through snapshot.
     */
    private static final List listeners = new ArrayList();
    private static Handler handler;

    private ProxyFactory() {
    }

    public static void addListener(DefaultProxyListener listener) {
        synchronized (listeners) {
            // Ignores a listener already in the list (by equals), so each one hears each event
            // once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /** Starts the proxy server and hands the proxy to the players. */
    public static synchronized void init() {
        // The handler is created only once. Calling init again reuses it, and
        // ProxyInitializer.start returns early once its server exists.
        if (handler == null) {
            handler = new Handler();
        }
        ProxyInitializer.start();
        IProxyHandler.ProxyFactory.setProxyHandler(handler);
    }

    /** The proxy as the players reach it. */
    private static final class Handler implements IProxyHandler {

        @Override
        public void sendMessage(int what, Map params) {
            // A message with no params or no videoUrl is dropped whatever its code, including a
            // subscribe.
            String url = params == null ? null : (String) params.get("videoUrl");
            if (url == null) {
                return;
            }
            if (what == 0) {
                String userAgent = (String) params.get("userAgent");
                ProxyRegistry.setSource(url, userAgent);
                for (DefaultProxyListener listener : snapshot()) {
                    listener.onSourceSet(url, userAgent);
                }
            } else if (what == 1) {
                ProxyRegistry.dropSource(url);
                for (DefaultProxyListener listener : snapshot()) {
                    listener.onSourceDropped(url);
                }
            } else if (what == 2) {
                Object listener = params.get("sourceInfoListener");
                // Only a SourceInfoListenerWrapper is subscribed; any other listener object is
                // ignored without notice.
                if (listener instanceof SourceInfoListenerWrapper) {
                    ProxyRegistry.subscribe(url, listener);
                }
            }
        }

        @Override
        public Object sendMessageSync(int what, Object param) {
            if (what == 3) {
                // This may be null before the server has started or if binding failed.
                return ProxyInitializer.getPrefix();
            } else if (what == 4) {
                return Boolean.valueOf(ProxyInitializer.isReady());
            }
            // Any other code gets null.
            return null;
        }
    }

    private static List<DefaultProxyListener> snapshot() {
        synchronized (listeners) {
            // Copying under the lock lets the callbacks run outside it. A listener that adds
            // listeners during an event neither deadlocks nor breaks the iteration.
            return new ArrayList<DefaultProxyListener>(listeners);
        }
    }

    static void fireSourceInfo(ProxySourceInfo info) {
        for (DefaultProxyListener listener : snapshot()) {
            listener.onSourceInfo(info);
        }
    }

    static void fireSourceError(String url, int errorCode) {
        for (DefaultProxyListener listener : snapshot()) {
            listener.onSourceError(url, errorCode);
        }
    }

    static void fireRequestStart(String url, long start, long end) {
        for (DefaultProxyListener listener : snapshot()) {
            listener.onRequestStart(url, start, end);
        }
    }

    static void fireRequestEnd(String url, long served) {
        for (DefaultProxyListener listener : snapshot()) {
            listener.onRequestEnd(url, served);
        }
    }
}
