package com.uc.browser.core.homepage.specsite;

/** The events HomepageStore reports to its SiteActions listener. */
public final class SiteEvent {
    /** The homepage data was loaded again. */
    public static final int REFRESH = 1;
    /** One card's content changed; the event's arg is the card key. */
    public static final int CHANGED = 2;

    private SiteEvent() {
    }
}
