package com.uc.framework.theme;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Fits drawables to a theme mode: mode 2, the night theme's, dims them; mode 1, every other
 * theme's, shows them as they are.
 */
public class DrawableFilter {
    public static final int MODE_NORMAL = 1;
    public static final int MODE_NIGHT = 2;

    private int mode = MODE_NORMAL;

    public DrawableFilter() {
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final int getMode() {
        return this.mode;
    }

    public final Drawable apply(Drawable drawable) {
        return apply(drawable, this.mode);
    }

    public final Drawable applyTheme(Drawable drawable) {
        return apply(drawable, this.mode);
    }

    public static Drawable apply(Drawable drawable, int mode) {
        if (drawable == null) {
            return null;
        }
        if (mode == MODE_NIGHT) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setScale(0.6f, 0.6f, 0.6f, 1f);
            drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            drawable.clearColorFilter();
        }
        return drawable;
    }

    /** The mode of a theme type: 2 for the night theme, else 1. */
    public static int modeOf(int themeType) {
        return themeType == ThemeResources.TYPE_NIGHT ? MODE_NIGHT : MODE_NORMAL;
    }
}
