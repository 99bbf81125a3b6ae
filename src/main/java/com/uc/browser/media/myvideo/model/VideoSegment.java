package com.uc.browser.media.myvideo.model;

/**
 * One downloaded part of a segmented video download: its url and the file it went to.
 */
public final class VideoSegment {
    public int index;
    public String url;
    public String filePath;
    public long size;
    public boolean done;
}
