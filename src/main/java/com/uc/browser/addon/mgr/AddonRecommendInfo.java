package com.uc.browser.addon.mgr;

/**
 * An add-on the server recommends for an action: its id, where to get it (url), the page that
 * presents it and the text shown with it.
 */
public final class AddonRecommendInfo {
    public String addon_id;
    public String url;
    public String page;
    public String description;
}
