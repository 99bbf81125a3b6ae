package com.uc.browser.addon.download;

/**
 * A download an add-on asks for, as the confirm and failure banners show it.
 */
public final class DownloadInfo {
    public String url;
    public String fileName;
    public long size;
    /** Why the download failed, shown in the failure banner. */
    public String failMessage;
}
