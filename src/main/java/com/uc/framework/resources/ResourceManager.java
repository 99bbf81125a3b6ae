package com.uc.framework.resources;

import com.uc.framework.theme.ThemeManager;

/** The theme manager, under the name the web window's controller uses. */
public final class ResourceManager {
    private ResourceManager() {
    }

    public static ThemeManager getInstance() {
        return ThemeManager.getInstance();
    }
}
