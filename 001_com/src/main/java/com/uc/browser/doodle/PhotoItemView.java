package com.uc.browser.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.a.a.b.a.e;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.image.ImageViewEx;

/**
 * Grid cell showing a thumbnail of a local image file.
 */
public class PhotoItemView extends LinearLayout {

    protected ImageViewEx imageView;
    protected ImageItem item;
    protected d_2 displayOptions;

    public PhotoItemView(Context context) {
        super(context);
        // Called from the constructor, so a subclass override runs before that subclass's own
        // constructor body.
        this.initViews();
    }

    protected void initViews() {
        this.setOrientation(1);
        this.setGravity(Gravity.CENTER);
        this.imageView = new ImageViewEx(this.getContext());
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams param = new LinearLayout.LayoutParams(-1, -1);
        this.addView(this.imageView, param);
        this.refreshTheme();
    }

    public void setItem(ImageItem item) {
        this.item = item;
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        f imageLoader = f.a();
        StringBuilder pathBuilder = new StringBuilder("file://");
        String paths = pathBuilder.append(item.path).toString();
        ImageViewEx image = this.imageView;
        // display options are built once and reused
        if (displayOptions == null) {
            ThemeManager.getInstance().getTheme();
            Drawable loadingDrawable = ThemeResources.getDrawable("image_upload_picture_loading.png");
            Drawable failedDrawable = ThemeResources.getDrawable("image_upload_picture_loadfailed.png");
            displayOptions = new e_2()
                                  .a(loadingDrawable)
                                  .b(failedDrawable)
                                  .b()
                                  .a()
                                  .a(e.IN_SAMPLE_POWER_OF_2)
                                  .a(Bitmap.Config.RGB_565)
                                  .e();
        }
        imageLoader.a(paths, image, displayOptions);
    }

    public void refreshTheme() {
        ThemeManager.getInstance().getTheme();
        int color = ThemeResources.getColor("image_upload_photo_take_photo_item_bg");
        // A background is drawn behind the image while it loads or when it is cropped.
        this.setBackgroundColor(color);
    }

}
