package com.uc.browser.media.myvideo.ad;

import java.util.ArrayList;

import com.uc.browser.media.myvideo.proto.AdItemData;

public final class AdItem {
    public int id;
    public int kind = 2;
    public ArrayList extras = new ArrayList();
    /** The styles (AdStyle) the ad shows in. */
    public ArrayList styles = new ArrayList();
    /** What a click does: 1 the ad's page in the ad window, 2 the ad's page, 3 download the app. */
    public int action;
    private String appName;
    private String downloadUrl;
    private String adUrl;

    public AdItem() {
    }

    /**
     * Copies the fields from the data object; a null ad URL stays null, and extras keeps its empty
     * list.
     */
    public AdItem(AdItemData data) {
        this.kind = data.kind;
        this.id = data.id;
        this.appName = data.getAppName();
        this.downloadUrl = data.getDownloadUrl();
        this.adUrl = data.adUrl == null ? null : data.adUrl.toString();
        this.action = data.type;
    }

    /** The url a click opens: the app's download for a download ad, else the ad's page. */
    public final String getUrl() {
        return this.action == 3 && this.downloadUrl != null ? this.downloadUrl : this.adUrl;
    }

    public final String getAppName() {
        return this.appName == null ? null : this.appName.toString();
    }

    public final String getAdUrl() {
        return this.adUrl == null ? null : this.adUrl.toString();
    }
}
