/*
 * Builds a cell holding one center-cropped image view that fills it, and binds each ImageItem by
 * loading its file from local storage through Universal Image Loader. initViews runs from the
 * constructor and applies the theme background. setItem can be called again on a reused cell to
 * replace the image, while the display options stay shared across binds of this instance.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.image.ImageViewEx;

/**
 * Grid cell showing a thumbnail of a local image file.
 */
public class PhotoItemView extends LinearLayout {

    protected ImageViewEx imageView;
    protected ImageItem item;
    /**
     * Built on the first setItem and reused by every later bind of this cell.
     */
    protected DisplayImageOptions displayOptions;

    public PhotoItemView(Context context) {
        super(context);
        // Called from the constructor, so a subclass override runs before that subclass's own
        // constructor body.
        this.initViews();
    }

    protected void initViews() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.imageView = new ImageViewEx(this.getContext());
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.addView(this.imageView, param);
        this.refreshTheme();
    }

    public void setItem(ImageItem item) {
        this.item = item;
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader imageLoader = ImageLoader.getInstance();
        StringBuilder pathBuilder = new StringBuilder("file://");
        String paths = pathBuilder.append(item.path).toString();
        ImageViewEx image = this.imageView;
        // display options are built once and reused
        if (displayOptions == null) {
            ThemeManager.getInstance().getTheme();
            Drawable loadingDrawable = ThemeResources.getDrawable("image_upload_picture_loading.png");
            Drawable failedDrawable = ThemeResources.getDrawable("image_upload_picture_loadfailed.png");
            // resetViewBeforeLoading clears an image left from an earlier binding, and the loading
            // drawable shows until decoding ends. Power-of-two sampling with RGB_565 keeps
            // thumbnails small in memory.
            displayOptions = new DisplayImageOptions.Builder()
                                  .showImageOnLoading(loadingDrawable)
                                  .showImageOnFail(failedDrawable)
                                  .cacheInMemory(true)
                                  .resetViewBeforeLoading(true)
                                  .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                                  .bitmapConfig(Bitmap.Config.RGB_565)
                                  .build();
        }
        // The loader decodes off the calling thread and then sets the result on the view itself.
        imageLoader.displayImage(paths, image, displayOptions);
    }

    public void refreshTheme() {
        ThemeManager.getInstance().getTheme();
        int color = ThemeResources.getColor("image_upload_photo_take_photo_item_bg");
        // A background is drawn behind the image while it loads or when it is cropped.
        this.setBackgroundColor(color);
    }

}
