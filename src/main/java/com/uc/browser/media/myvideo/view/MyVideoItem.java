package com.uc.browser.media.myvideo.view;

/**
 * One item of the my-video list: its key, title, file, state and the values it sorts by.
 */
public final class MyVideoItem {
    public String key;
    public String title;
    public String filePath;
    public String coverPath;
    public int state;
    public int progress;
    public long size;
    /** Sorts by score, higher first. */
    public int score;
    /** Sorts by time, newer first. */
    public long time;
    public boolean local;
}
