package com.uc.framework.theme;

/** A drawable filled with one colour. */
public class SolidColorDrawable extends ThemeColorDrawable {
    public SolidColorDrawable(int color) {
        super(color);
    }
}
