package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebViewU3;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the pages' POST requests may be taken over before they go out: a handler registered for
 * a host gets each request to that host (url, method, headers, body and header parameters) and
 * says whether it took it.
 */
final class PostRequestInterceptor {
    interface Handler {
        boolean onPostRequest(IWebViewU3 webView, String url, String method, HashMap headers,
                byte[][] data, String[] headerParams);
    }

    private static PostRequestInterceptor instance;
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    static synchronized PostRequestInterceptor getInstance() {
        if (instance == null) {
            instance = new PostRequestInterceptor();
        }
        return instance;
    }

    synchronized void register(String host, Handler handler) {
        handlers.put(host, handler);
    }

    synchronized void unregister(String host) {
        handlers.remove(host);
    }

    /** True when a handler took the request; the page sends it itself otherwise. */
    boolean intercept(IWebViewU3 webView, String url, String method, HashMap headers, byte[][] data,
            String[] headerParams) {
        String host = url != null ? android.net.Uri.parse(url).getHost() : null;
        Handler handler;
        synchronized (this) {
            handler = host != null ? handlers.get(host) : null;
        }
        return handler != null && handler.onPostRequest(webView, url, method, headers, data, headerParams);
    }
}
