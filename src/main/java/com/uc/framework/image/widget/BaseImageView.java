/*
 * An ImageView subclass that only passes the context to the platform constructor.
 */
package com.uc.framework.image.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * The framework's image view.
 */
public class BaseImageView extends ImageView {
    public BaseImageView(Context context) {
        super(context);
    }
}
