package com.uc.framework.theme;

public final class ThemeUtil {
    private ThemeUtil() {
    }

    /** No theme: a null or empty path, or the transparent theme that shows only the wallpaper. */
    public static boolean isEmptyTheme(String path) {
        return path == null || path.length() == 0 || ThemeResources.TRANSPARENT_THEME.equals(path);
    }
}
