package com.uc.browser.media.myvideo;

/**
 * What asked for a download, counted from 1.
 */
public final class DownloadSource {
    public static final int player = 1;
    public static final int page = 2;

    private DownloadSource() {
    }
}
