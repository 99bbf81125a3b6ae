package com.uc.browser.media.mediaplayer;

/**
 * One video of a related list as the server sends it; MyVideoUtils turns these into MediaItems.
 */
public class SourceItem {
    public int videoId;
    /** 0-based place in the list. */
    public int index;
    public String url;
    public String title;
    public String pageUrl;
    public String poster;
    public String sourceUrl;
}
