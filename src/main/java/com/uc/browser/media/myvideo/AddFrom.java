package com.uc.browser.media.myvideo;

/**
 * Where a download was started from, counted from 1.
 */
public final class AddFrom {
    public static final int smallScreen = 1;
    public static final int fullScreen = 2;
    public static final int episodeList = 3;

    private AddFrom() {
    }
}
