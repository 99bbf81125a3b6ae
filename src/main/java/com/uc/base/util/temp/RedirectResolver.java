package com.uc.base.util.temp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Follows the HTTP redirects of a URL to where it ends.
 */
public final class RedirectResolver {
    private static final int MAX_HOPS = 5;
    private static final int DEFAULT_TIMEOUT = 10000;
    private static final RedirectResolver instance = new RedirectResolver();

    private RedirectResolver() {
    }

    public static RedirectResolver getInstance() {
        return instance;
    }

    /**
     * The URL the redirects end at; when candidates are given, the first candidate that this URL
     * starts with. A negative timeout takes the default. The URL itself when it cannot be followed.
     */
    public String resolve(String url, String[] candidates, String referer, int timeoutMillis) {
        String current = url;
        int timeout = timeoutMillis < 0 ? DEFAULT_TIMEOUT : timeoutMillis;
        for (int hop = 0; hop < MAX_HOPS && current != null && current.startsWith("http"); hop++) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(current).openConnection();
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                conn.setRequestMethod("HEAD");
                if (referer != null) {
                    conn.setRequestProperty("Referer", referer);
                }
                int code = conn.getResponseCode();
                String location = conn.getHeaderField("Location");
                if (code < 300 || code >= 400 || location == null) {
                    break;
                }
                current = new URL(new URL(current), location).toString();
            } catch (IOException e) {
                break;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        if (candidates != null && current != null) {
            for (String candidate : candidates) {
                if (candidate != null && current.startsWith(candidate)) {
                    return candidate;
                }
            }
        }
        return current;
    }
}
