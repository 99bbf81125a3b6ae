package com.uc.framework.ui.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A clickable icon of a PromoteBanner; while pressed, a mask covers it. It wraps an image, or the
 * view given (the action button), which then fills it.
 */
public class ClickMaskButton extends DescriptionIconView {
    final PromoteBanner owner;

    public ClickMaskButton(PromoteBanner owner, Context context) {
        super(context);
        this.owner = owner;
    }

    public ClickMaskButton(PromoteBanner owner, Context context, View content) {
        super(context, content);
        this.owner = owner;
    }

    @Override
    public FrameLayout.LayoutParams getContentLayoutParams() {
        if (imageView == null) {
            return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        return super.getContentLayoutParams();
    }
}
