package com.uc.browser.core.skinmgmt;

import android.graphics.Bitmap;
import android.util.LruCache;

/** The skin and wallpaper thumbnails that the lists share, by key, within a fixed byte budget. */
public final class SharedCache extends LruCache<String, Bitmap> {
    static final int MAX_BYTES = 4 * 1024 * 1024;

    public SharedCache() {
        super(MAX_BYTES);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
