package com.uc.browser.business.picview;

import android.graphics.Bitmap;

/** A picture of a page: its address, its size in bytes (0 when unknown) and its bitmap, if loaded. */
public final class PicInfo {
    public String url;
    public long size;
    private Bitmap bitmap;

    public PicInfo() {
    }

    public PicInfo(String url, long size, Bitmap bitmap) {
        this.url = url;
        this.size = size;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
