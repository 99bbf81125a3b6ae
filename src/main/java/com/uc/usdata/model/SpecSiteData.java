package com.uc.usdata.model;

/**
 * One special site of the home page: its address, title, icon and summary; as a card flag
 * ("pflag", "sflag") its key and value, shown from startTime to endTime.
 */
public final class SpecSiteData {
    public String url;
    public String title;
    public String icon;
    public String summary;
    public String key;
    public String value;
    public String startTime;
    public String endTime;
}
