package com.uc.framework.theme;

import android.graphics.drawable.Drawable;

/** A background made of a left, a middle and a right drawable. */
public class CompositeDrawable extends ThreePartDrawable {
    public CompositeDrawable(Drawable[] parts) {
        super(parts);
    }
}
