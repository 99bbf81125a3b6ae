package com.uc.framework.theme;

public final class ThemeUtil {
    private ThemeUtil() {
    }

    /** No theme: a null or empty path, or the built-in default theme, with no picture behind the page. */
    public static boolean isEmptyTheme(String path) {
        return path == null || path.length() == 0 || ThemeResources.DEFAULT_THEME.equals(path);
    }
}
