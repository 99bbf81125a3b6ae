/*
 * Keeps decoded bitmaps in one process-wide LruCache that all callers share through static get,
 * put and clear; null keys and null bitmaps are turned away before they reach the cache.
 */
package com.uc.base.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The shared cache of decoded images, an eighth of the heap at most.
 */
public final class ImageCache {
    private static final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Entries are weighed in bytes, to match a limit given in bytes; for example,
                    // a 100x100 ARGB_8888 bitmap counts 40000.
                    return value.getByteCount();
                }
            };

    private ImageCache() {
    }

    public static Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    public static void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public static void clear() {
        cache.evictAll();
    }
}
