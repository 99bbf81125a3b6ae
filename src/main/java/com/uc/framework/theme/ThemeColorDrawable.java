package com.uc.framework.theme;

import android.graphics.drawable.ColorDrawable;

/** A drawable of one theme colour. */
public class ThemeColorDrawable extends ColorDrawable {
    public ThemeColorDrawable(int color) {
        super(color);
    }
}
