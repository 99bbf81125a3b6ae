package com.uc.browser.media.mediaplayer;

/**
 * What the player needs to play a downloaded video.
 */
public class DownloadPlayInfo {
    public String url;
    public String title;
    public String localPath;
    /** PlayerSourceKind.DOWNLOAD. */
    public int sourceKind;
    public DownloadQuality quality;
    public PlayerSourceType sourceType;
    /** 1 when the client may reparse the source. */
    public int reparse;
    public boolean hasSegments;
}
