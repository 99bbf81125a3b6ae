package com.uc.browser.media.cache.download;

import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;

/**
 * What a cache download task asks of the cache it lives in: where the cache is, the url to fetch
 * for a source, and which urls and pages are in use.
 */
public interface UrlResolver {
    boolean supportsResume();

    String resolve(SourceInfo sourceInfo);

    String getCacheDir();

    /** The key of the page a source plays on, or null. */
    String getPageKey(SourceInfo sourceInfo);

    boolean isUrlInUse(String url);

    boolean isPageActive(String pageKey);

    long getAvailableSpace(String dir);
}
