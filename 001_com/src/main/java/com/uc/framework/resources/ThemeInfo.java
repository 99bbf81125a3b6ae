package com.uc.framework.resources;

import com.uc.framework.theme.ThemeItem;

/** A theme as ThemeManager lists it; the skin manager takes it as a ThemeItem or a SkinInfo. */
public class ThemeInfo extends ThemeItem {
    public ThemeInfo() {
    }
}
