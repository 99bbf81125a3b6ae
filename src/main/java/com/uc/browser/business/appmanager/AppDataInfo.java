/*
 * Plain holder for an app in the app manager's list. UpdatableApps persists only the package,
 * name, version, url, size and type fields.
 */
package com.uc.browser.business.appmanager;

import android.graphics.Bitmap;

/** One app of the app manager's list: what its download task carries, and its icon once loaded. */
public final class AppDataInfo {
    /**
     * The delete dialog passes this id to DownloadManager.deleteTask. It is not persisted, so
     * entries rebuilt by UpdatableApps.init keep the default 0.
     */
    private int downloadTaskID;
    private String downloadUrl;
    /**
     * Kept as text exactly as stored; nothing parses it as a number.
     */
    private String size;
    private String packageName;
    private String appName;
    private String version;
    private String appType;
    /**
     * Kept only in memory; it is not persisted, so reloaded entries start with a null icon.
     */
    private Bitmap appIcon;

    public int getDownloadTaskID() {
        return downloadTaskID;
    }

    public void setDownloadTaskID(int downloadTaskID) {
        this.downloadTaskID = downloadTaskID;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public Bitmap getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Bitmap appIcon) {
        this.appIcon = appIcon;
    }
}
