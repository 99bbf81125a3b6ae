package com.uc.framework.resources;

import android.graphics.drawable.Drawable;

import com.uc.framework.theme.ThreePartDrawable;

/** A bubble: left and right sides around an arrow part placed with setArrowPosition. */
public class BubbleDrawable extends ThreePartDrawable {
    public BubbleDrawable(Drawable[] parts) {
        super(parts);
    }

    /** The arrow's centre, x pixels from the left (rounded down). */
    public final void setArrowPosition(float x) {
        setArrowPosition((int) x);
    }
}
