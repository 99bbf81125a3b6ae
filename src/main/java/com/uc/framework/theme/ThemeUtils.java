package com.uc.framework.theme;

import android.graphics.drawable.Drawable;

public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** Fits a drawable to a theme mode: 2 dims it for the night theme, 1 shows it as it is. */
    public static Drawable tint(Drawable drawable, int mode) {
        return DrawableFilter.apply(drawable, mode);
    }

    /** A custom theme is one the user installed: neither a built-in theme nor none. */
    public static boolean isCustomTheme(String themeId) {
        return !ThemeUtil.isEmptyTheme(themeId) && !ThemeResources.DEFAULT_THEME.equals(themeId)
                && !ThemeResources.NIGHT_THEME.equals(themeId) && !ThemeResources.TRANSPARENT_THEME.equals(themeId);
    }
}
