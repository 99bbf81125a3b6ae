package com.uc.framework.ui.image;

import android.content.Context;
import android.widget.ImageView;

/** The image view that the image loader fills (photo grids of the doodle pages). */
public class ImageViewEx extends ImageView {
    public ImageViewEx(Context context) {
        super(context);
    }
}
