package com.uc.addon.adapter;

/**
 * What the add-ons may know of the page in the current window: its HTTP status code and
 * referrer, as the web client last reported them.
 */
public final class AddonAdapter {
    public volatile String httpCode;
    public volatile String referer;
}
