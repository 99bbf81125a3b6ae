package com.uc.browser.core.homepage.specsite;

/**
 * The last update request of one card: its key, when it was sent, the url and body it went with,
 * and whether it is still outstanding.
 */
public final class CacheEntry {
    final ResponseCache cache;
    public String key;
    public long lastRequestTime;
    public String url;
    public String body;
    public boolean requested;

    public CacheEntry(ResponseCache cache, byte flag) {
        this.cache = cache;
    }
}
