package com.uc.browser.business.adfilter;

/** The data of notification NEvent51_AdvFilterAdHit: ads blocked in a page. */
public final class AdFilterHitEvent {
    public String url;
    public int count;
    public String source;
}
