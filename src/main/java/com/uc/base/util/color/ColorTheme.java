package com.uc.base.util.color;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;
import com.uc.framework.theme.ThemeResources;

/**
 * Theme colours with a fallback: the second name is used when the theme has no colour of the
 * first.
 */
public final class ColorTheme {
    private ColorTheme() {
    }

    public static int getColor(String name, String fallbackName) {
        Context c = AppContextHolder.getContext();
        if (c != null && fallbackName != null
                && c.getResources().getIdentifier(name, "color", c.getPackageName()) == 0) {
            return ThemeResources.getColor(fallbackName);
        }
        return ThemeResources.getColor(name);
    }
}
