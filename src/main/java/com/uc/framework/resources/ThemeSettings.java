package com.uc.framework.resources;

import com.MelvaLor.model.SettingModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/** The theme the user chose, as the settings keep it. */
public final class ThemeSettings {
    private ThemeSettings() {
    }

    /**
     * Makes the saved theme the current one before the first window shows: the night theme when
     * night mode is on, else the saved theme, else the default one.
     */
    public static void apply() {
        String path;
        if (SettingModel.getBooleanValueByKey("IsNightMode")) {
            path = ThemeResources.NIGHT_THEME;
        } else {
            path = SettingModel.getValueByKey("CurrentTheme");
            if (path == null || path.length() == 0) {
                path = ThemeResources.DEFAULT_THEME;
            }
        }
        ThemeManager.getInstance().getCurrentTheme().setThemePath(path);
    }
}
