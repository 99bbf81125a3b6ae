package com.uc.browser.business.adfilter;

/**
 * What the web engine's ad filter reports for a page (ChromeClientCallback.onAdFilterResult): the
 * result that the window applies to the page's view.
 */
public final class AdFilterResult {
    public String data;
}
