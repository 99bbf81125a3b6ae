package com.uc.browser.core.userguide;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.uc.framework.theme.ThemeResources;

import java.util.HashMap;

/**
 * Loads the guide's images by file name from the theme and keeps them until the guide is closed
 * (clearCache). A name the theme lacks gets a small solid placeholder so the guide still draws.
 */
public final class BitmapLoader {
    static final int PLACEHOLDER_SIZE = 16;
    static final int PLACEHOLDER_COLOR = Color.rgb(0x9E, 0x9E, 0x9E);

    private static final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

    private BitmapLoader() {
    }

    public static synchronized Bitmap load(String name) {
        if (name == null) {
            return null;
        }
        Bitmap bitmap = cache.get(name);
        if (bitmap == null) {
            bitmap = ThemeResources.getBitmap(name);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(PLACEHOLDER_COLOR);
            }
            cache.put(name, bitmap);
        }
        return bitmap;
    }

    public static synchronized void clearCache() {
        cache.clear();
    }
}
