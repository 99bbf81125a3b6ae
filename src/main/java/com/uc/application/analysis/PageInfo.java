package com.uc.application.analysis;

/**
 * What is known of the page a window shows: where its visit started, and its keywords (cut to 30
 * characters).
 */
public final class PageInfo {
    public String url;
    public String referrer;
    public String startUrl;
    public String keywords;
}
