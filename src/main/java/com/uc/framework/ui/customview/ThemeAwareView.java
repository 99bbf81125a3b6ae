package com.uc.framework.ui.customview;

/** A BaseView that restyles itself when the theme changes. */
public interface ThemeAwareView {
    void onThemeChanged();
}
