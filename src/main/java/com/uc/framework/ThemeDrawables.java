package com.uc.framework;

import android.graphics.drawable.Drawable;

import com.uc.framework.theme.ThemeResources;

/**
 * The current theme's images by name, and their sizes.
 */
public final class ThemeDrawables {
    private ThemeDrawables() {
    }

    public static Drawable getDrawable(String name) {
        return ThemeResources.getDrawable(name);
    }

    /** {width, height} of the image; {0, 0} when the theme has none by that name. */
    public static int[] getImageSize(String name) {
        Drawable drawable = getDrawable(name);
        if (drawable == null) {
            return new int[] {0, 0};
        }
        return new int[] {drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()};
    }

    public static int[] getDrawableSize(String name) {
        return getImageSize(name);
    }
}
