package com.uc.usdata.model;

/**
 * One special site of the home page: its address, title, icon and summary.
 */
public final class SpecSiteData {
    public String url;
    public String title;
    public String icon;
    public String summary;
}
