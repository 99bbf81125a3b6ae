/*
 * Receives the loader URI found for an item name and, if the bound view still shows that name,
 * starts ImageLoader on it with the adapter as listener. On first use it also builds the display
 * options the adapter shares.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

final class ImageLoadCallback implements PathLoadCallback {

    final ImageFolderAdapter owner;
    final View view;
    final String path;

    ImageLoadCallback(ImageFolderAdapter imagefolderadapter, View boundView, String requestPath) {
        super();
        owner = imagefolderadapter;
        view = boundView;
        path = requestPath;
    }

    @Override
    public final void onPathLoaded(String requestPath, String loadPath) {
        if (loadPath == null) {
            owner.addFailedPath(requestPath);
        }
        // The view may have been rebound to another item while the lookup ran; only a view still
        // tagged with the requested path is loaded, so a late answer cannot paint the wrong cell.
        if (ViewStateManager.getPath(view).equals(path)) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            if (imageLoader.isInited()) {
            	if (owner.displayOptions == null) {
            		// The options use RGB_565 bitmaps, the adapter's preprocessor, in-memory
            		// caching and power-of-two downsampling.
            		DisplayImageOptions.Builder builder = (new DisplayImageOptions.Builder()).bitmapConfig(Bitmap.Config.RGB_565);
            		if (owner.imageProcessor == null) {
            			owner.imageProcessor = new IdentityBitmapProcessor(owner);
            		}
            		owner.displayOptions = builder.preProcessor(owner.imageProcessor).cacheInMemory(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
                }
                imageLoader.displayImage(loadPath, (ImageView) view, owner.displayOptions, owner);
            }
        }
    }
}
