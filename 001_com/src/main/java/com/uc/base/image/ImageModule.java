package com.uc.base.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.uc.base.system.app.AppContextHolder;

/**
 * Sets up the image loader that the album, doodle and file manager windows load pictures with.
 */
public final class ImageModule {
    private ImageModule() {
    }

    public static synchronized void init() {
        ImageLoader loader = ImageLoader.getInstance();
        Context c = AppContextHolder.getContext();
        if (!loader.isInited() && c != null) {
            loader.init(ImageLoaderConfiguration.createDefault(c.getApplicationContext()));
        }
    }
}
