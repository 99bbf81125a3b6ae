package com.uc.framework.theme;

import com.uc.framework.resources.ThemeInfo;

/** A theme in the skin manager's list. */
public class ThemeItem extends ThemeInfo {
    public ThemeItem() {
    }
}
