package com.uc.base.util.assistant;

import android.content.res.ColorStateList;

import com.uc.framework.theme.ThemeResources;

/**
 * Colour states from theme colours: the pressed colour over the normal one.
 */
public final class ThemeColorHelper {
    private ThemeColorHelper() {
    }

    public static ColorStateList create(String normalColor, String pressedColor) {
        return new ColorStateList(new int[][] {{android.R.attr.state_pressed}, {}},
                new int[] {ThemeResources.getColor(pressedColor), ThemeResources.getColor(normalColor)});
    }
}
