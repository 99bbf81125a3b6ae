package com.uc.browser.core.homepage.specsite;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One card of the homepage folding bar: type 1 a web card (its url, or inline html shown with
 * baseUrl), type 2 the recent history. A card with an updateUrl is refreshed by posting params to
 * it with its etag. specSites holds its flag entries (SpecSiteInfo, "pflag" and "sflag"); the
 * dismissed badge is remembered under storageKey. The guide asks for a card's icon by key (message
 * 1774).
 */
public class HomepageCardData {
    public String key;
    public int type;
    public String title;
    public String subtitle;
    public Bitmap bitmap;
    public String url;
    public String htmlContent;
    public String baseUrl;
    public String updateUrl;
    public String etag;
    public ArrayList params;
    public ArrayList specSites;
    public String storageKey;
}
