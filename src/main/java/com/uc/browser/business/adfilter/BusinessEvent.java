package com.uc.browser.business.adfilter;

/**
 * The parameter of ChromeClientCallback.onBusinessEvent: a business event of the web engine. No
 * listener reads anything from it yet.
 */
public final class BusinessEvent {
}
