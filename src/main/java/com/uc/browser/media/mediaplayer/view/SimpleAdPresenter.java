/*
 * Builds the ad view for AdPresenter as a single ImageView. FIT_CENTER scales the model's image to
 * fit inside the view while keeping its aspect ratio, and loadImage fetches model.imageUrl into
 * it.
 */
package com.uc.browser.media.mediaplayer.view;

import android.view.View;
import android.widget.ImageView;

/**
 * An image-only ad.
 */
public final class SimpleAdPresenter extends AdPresenter {
    public SimpleAdPresenter(AdContainer container, int initialWidth, int initialHeight, int style, AdViewModel model,
            int mode) {
        super(container, initialWidth, initialHeight, style, model, mode);
    }

    @Override
    protected View createView() {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        loadImage(model.imageUrl, image);
        return image;
    }
}
