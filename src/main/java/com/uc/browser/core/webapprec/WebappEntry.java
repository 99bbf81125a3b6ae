/*
 * Data for one web-app recommendation: target url, title and icon URL, banner texts, download URL,
 * stats tag, and bit flags for the actions run on open and close. The defaults are openFlags 3
 * (bits 1 and 2) and closeFlags 2 (bit 2).
 */
package com.uc.browser.core.webapprec;

public final class WebappEntry {
    public String titleText;
    public String subtitleText;
    public String downloadUrl;
    public String statsTag;
    private final String typeMain = "0";
    private final String typeSilent = "1";
    private final String typeBoth = "2";
    public String url;
    public String title;
    public String iconUrl;
    public short openFlags;
    public short closeFlags;

    public WebappEntry(String url, String title, String iconUrl) {
        this.url = url;
        this.title = title;
        this.iconUrl = iconUrl;
        this.openFlags = (short) 3;
        this.closeFlags = (short) 2;
    }
}
