package com.uc.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers that do not throw when memory runs short: they collect garbage and try once more,
 * then give null. Once UtilInitializer has set maxBytes, larger bitmaps are refused at once.
 */
public final class BitmapUtils {
    /** The largest bitmap made, in bytes; 0 for no limit. */
    static long maxBytes;

    private BitmapUtils() {
    }

    private static boolean tooLarge(int width, int height, Bitmap.Config config) {
        int bpp = config == Bitmap.Config.ALPHA_8 ? 1 : (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 ? 2 : 4);
        return maxBytes > 0 && (long) width * height * bpp > maxBytes;
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        if (width <= 0 || height <= 0 || tooLarge(width, height, config)) {
            return null;
        }
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                return Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError again) {
                return null;
            }
        }
    }

    /** The part of the source at (x, y) of the given size. */
    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            return Bitmap.createBitmap(source, x, y, width, height);
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                return Bitmap.createBitmap(source, x, y, width, height);
            } catch (OutOfMemoryError again) {
                return null;
            }
        }
    }

    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0 || tooLarge(width, height, Bitmap.Config.ARGB_8888)) {
            return null;
        }
        try {
            return Bitmap.createScaledBitmap(source, width, height, true);
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                return Bitmap.createScaledBitmap(source, width, height, true);
            } catch (OutOfMemoryError again) {
                return null;
            }
        }
    }

    /** The bitmap's size in bytes; 0 for none or a recycled one. */
    public static int getByteCount(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /** The picture in the file, or null when there is none or it cannot be decoded. */
    public static Bitmap load(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            System.gc();
            return null;
        }
    }
}
