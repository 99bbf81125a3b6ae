package com.uc.base.system.network.prefetch;

import com.uc.base.util.shellnetwork.URLUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Looks up the host of a URL the user is likely to open next, on a background thread, so that
 * the page does not wait for DNS. The code says who asked; the last time of each host is kept
 * so that a host is not looked up again within a minute.
 */
public final class UrlPrefetcher {
    private static final long MIN_INTERVAL = 60000L;
    private static final HashMap<String, Long> lastLookup = new HashMap<String, Long>();

    private UrlPrefetcher() {
    }

    public static void prefetch(String url, int code) {
        final String host = URLUtil.getHostFromUrl(url);
        if (host == null || host.length() == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        synchronized (lastLookup) {
            Long last = lastLookup.get(host);
            if (last != null && now - last.longValue() < MIN_INTERVAL) {
                return;
            }
            lastLookup.put(host, Long.valueOf(now));
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InetAddress.getAllByName(host);
                } catch (UnknownHostException e) {
                    // nothing to warm up
                }
            }
        }, "UrlPrefetcher").start();
    }
}
