package com.uc.browser.business.adfilter;

/** The data of notification NEvent52_AdvFilterPopupIntercept: a popup blocked in a page. */
public final class PopupInterceptEvent {
    public String url;
    public String source;
}
