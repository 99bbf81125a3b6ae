package com.uc.browser.media.mediaplayer;

/**
 * One entry of an episode or related-video list.
 */
public class MediaItem {
    /** 1-based episode number. */
    public int index;
    public int videoId;
    public String title;
    public String url;
    public String pageUrl;
    public String playUrl;
    public String sourceUrl;
    public String poster;
    /** Identifies a related video for preload and download. */
    public String hashId;
    /** Statistics id and strategy of a recommended video. */
    public String vid;
    public int strg;
    public int ckid;
    /** Length in seconds. */
    public int duration;
    public boolean cached;
    public boolean isNew;
    public boolean allowed = true;
    public boolean downloadable;
    public boolean playable = true;
    public String sourceName;
    public String coverUrl;
    public String description;
    public int playCount;
}
