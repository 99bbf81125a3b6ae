package com.uc.base.util.temp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images: from a URL, or from a file scaled down to about the size it is shown at.
 */
public final class DoodleImageLoader {
    private static final int TIMEOUT = 15000;

    private DoodleImageLoader() {
    }

    /** Downloads the image at the URL (or reads a local path); null when it cannot be had. */
    public static Bitmap loadBitmap(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            in = conn.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** {width, height} of the image file, or null when it is not an image. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[] {options.outWidth, options.outHeight};
    }

    /** Decodes the file with the largest power-of-two reduction that keeps it at least maxWidth by maxHeight. */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        int[] size = getImageSize(path);
        if (size == null) {
            return null;
        }
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0
                && size[0] / (sample * 2) >= maxWidth && size[1] / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** Like decodeBitmap, then scaled to fit inside maxWidth by maxHeight. */
    public static Bitmap loadScaledBitmap(String path, int maxWidth, int maxHeight) {
        Bitmap bitmap = decodeBitmap(path, maxWidth, maxHeight);
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }
}
