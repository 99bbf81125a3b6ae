package com.uc.browser.media.myvideo;

/**
 * What a web page tells of the video it plays: ids, page, size, duration and uri. The my-video
 * stores count their items that are this video.
 */
public final class PageVideoDetails {
    public int videoId;
    public int episodeIndex;
    public int sourceId;
    public String pageUrl;
    public long contentLength;
    public int duration;
    public String videoUri;
}
