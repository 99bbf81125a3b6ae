package com.uc.browser.core.homepage.specsite;

/**
 * Told by the homepage store when its data changed: SiteEvent.REFRESH (all of it, arg null) or
 * SiteEvent.CHANGED (one card, arg its key).
 */
public interface SiteActions {
    void onSiteEvent(int event, String arg);
}
