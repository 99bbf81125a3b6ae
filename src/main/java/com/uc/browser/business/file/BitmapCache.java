package com.uc.browser.business.file;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/** Loaded bitmaps under their load key; past the limit the least recently used one is dropped. */
public final class BitmapCache {
    private final Map<String, Bitmap> bitmaps;

    public BitmapCache(final int limit) {
        this.bitmaps = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
                return size() > limit;
            }
        };
    }

    public synchronized Bitmap get(String key) {
        return key == null ? null : bitmaps.get(key);
    }

    public synchronized void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            bitmaps.put(key, bitmap);
        }
    }
}
