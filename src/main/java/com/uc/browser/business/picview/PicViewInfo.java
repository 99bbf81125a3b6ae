package com.uc.browser.business.picview;

import android.graphics.Bitmap;

/** A page that started loading (message 1258): its icon, address, window id and load duration. */
public final class PicViewInfo {
    public final Bitmap favicon;
    public final String pageUrl;
    public final int id;
    public final int duration;

    public PicViewInfo(Bitmap favicon, String pageUrl, int id, int duration) {
        this.favicon = favicon;
        this.pageUrl = pageUrl;
        this.id = id;
        this.duration = duration;
    }
}
