package com.uc.framework.ui.widget;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.uc.framework.theme.ThemeResources;

/**
 * The look of a BaseDialogBlock's background: a rounded colour block shown while pressed, or a
 * drawable for each state. Subclasses give the mask colour or the corner radius.
 */
public class DialogBlockOwner {
    boolean roundRect;

    public boolean isRoundRect() {
        return roundRect;
    }

    public int getMaskColor() {
        return ThemeResources.getColor("dialog_block_click_mask_color");
    }

    public int getPressedColor() {
        return getMaskColor();
    }

    public int getRadius() {
        return 0;
    }

    public int getCornerRadius() {
        return getRadius();
    }

    public Drawable getNormalDrawable() {
        return new ColorDrawable(0);
    }

    public Drawable getPressedDrawable() {
        return new ColorDrawable(getPressedColor());
    }
}
