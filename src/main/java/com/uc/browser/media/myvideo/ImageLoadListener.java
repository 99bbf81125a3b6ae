/*
 * Loads a bitmap from an http(s) url or a file path on a shared two-thread pool, then hands it
 * over on the main thread through onBitmapLoaded. Subclasses may override onBitmapLoaded, and also
 * createPlaceholder. The view's tag holds the url the view currently wants: loadImage sets it,
 * reset clears it, and a finished load is handed over only if the tag still matches. Bitmaps
 * loaded with memCacheable go into a static cache that every loader shares.
 */
package com.uc.browser.media.myvideo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images (a file path or an http url) off the main thread into views. A view shows the
 * placeholder until its bitmap arrives; a view rebound to another image meanwhile keeps the later
 * one. Bitmaps asked to be kept stay in a small memory cache.
 */
public abstract class ImageLoadListener {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    /**
     * Holds at most 32 bitmaps, counted by entry because sizeOf is not overridden; the least
     * recently used are evicted first.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(32);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected ImageLoadListener() {
    }

    /** Drops whatever the view was loading or showing. */
    public static void reset(View view) {
        // Clearing the tag makes any pending load for this view fail the tag check, so its bitmap
        // is dropped.
        if (view != null) {
            view.setTag(null);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            }
        }
    }

    protected Drawable createPlaceholder() {
        return null;
    }

    public void onBitmapLoaded(String url, View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    public void loadImage(final String url, final View view, final boolean memCacheable) {
        if (view == null || url == null || url.length() == 0) {
            return;
        }
        view.setTag(url);
        Bitmap cached = CACHE.get(url);
        // A cache hit is handed over at once on the calling thread, and no placeholder is shown.
        if (cached != null) {
            onBitmapLoaded(url, view, cached);
            return;
        }
        Drawable placeholder = createPlaceholder();
        if (placeholder != null) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(placeholder);
            } else {
                view.setBackgroundDrawable(placeholder);
            }
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url);
                // A failed decode hands over nothing, so the placeholder, if any, stays.
                if (bitmap == null) {
                    return;
                }
                if (memCacheable) {
                    CACHE.put(url, bitmap);
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs on the main thread, so a view that was rebound or reset
                        // during decoding keeps its newer state.
                        if (url.equals(view.getTag())) {
                            onBitmapLoaded(url, view, bitmap);
                        }
                    }
                });
            }
        });
    }

    static Bitmap decode(String url) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                InputStream in = new URL(url).openStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
            return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
        } catch (Exception e) {
            return null;
        }
    }
}
