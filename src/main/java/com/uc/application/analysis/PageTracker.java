package com.uc.application.analysis;

import java.util.ArrayList;

/**
 * Follows the pages one window visits: the page now shown, where the visit came from, the first
 * page of the visit, the anchor texts seen and whether the page is loading.
 */
public final class PageTracker {
    public PageInfo pageInfo = new PageInfo();
    /** The last page that finished its start in this window. */
    public String lastUrl;
    public final ArrayList<String> anchorTexts = new ArrayList<String>();
    private boolean active = true;
    private boolean loading;

    public boolean isActive() {
        return active;
    }

    public void start() {
        active = true;
    }

    /** Starts a new page: what was known of the previous one is dropped. */
    public void reset() {
        pageInfo = new PageInfo();
        anchorTexts.clear();
        loading = true;
    }

    public void setCurrentUrl(String url) {
        pageInfo.url = url;
    }

    public void setReferrer(String referrer) {
        pageInfo.referrer = referrer;
    }

    public void setStartUrl(String url) {
        pageInfo.startUrl = url;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
