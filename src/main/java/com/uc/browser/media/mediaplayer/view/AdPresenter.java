package com.uc.browser.media.mediaplayer.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Draws one ad of the AdContainer. Mode 0 shows the ad at once; other modes fade it in.
 */
public abstract class AdPresenter {
    final AdContainer container;
    final int initialWidth;
    final int initialHeight;
    final int style;
    final int mode;
    public final AdViewModel model;
    public final View adView;
    /** Stretches the ad across the container's width. */
    public boolean stretch;

    protected AdPresenter(AdContainer container, int initialWidth, int initialHeight, int style, AdViewModel model,
            int mode) {
        this.container = container;
        this.initialWidth = initialWidth;
        this.initialHeight = initialHeight;
        this.style = style;
        this.model = model;
        this.mode = mode;
        this.adView = createView();
    }

    /** Builds the ad's view from the model. */
    protected abstract View createView();

    /** Updates the view after the model's screen state changed. */
    public void refresh() {
    }

    final void show() {
        if (mode != 0) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300L);
            adView.startAnimation(fadeIn);
        }
    }

    public void dismiss() {
        adView.clearAnimation();
        adView.setVisibility(View.GONE);
    }

    /** Shows the model's image once the image loader is set up. */
    static void loadImage(String url, ImageView view) {
        if (url != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(url, view);
        }
    }
}
