package com.uc.framework.ui.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.uc.framework.ui.widget.PressableView;

/**
 * A banner's icon: an image (imageView), or the view it wraps, in the middle of the view.
 */
public class DescriptionIconView extends PressableView {
    /** The image, or null when the view wraps another view. */
    public final ImageView imageView;
    private final View content;

    public DescriptionIconView(Context context) {
        this(context, null);
    }

    public DescriptionIconView(Context context, View content) {
        super(context);
        if (content == null) {
            imageView = new ImageView(context);
            this.content = imageView;
        } else {
            imageView = null;
            this.content = content;
        }
    }

    @Override
    public View getContentView() {
        return content;
    }
}
