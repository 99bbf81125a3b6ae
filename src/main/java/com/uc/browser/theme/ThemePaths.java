package com.uc.browser.theme;

import com.MelvaLor.model.SettingModel;
import com.uc.base.system.env.AppEnvironment;

/**
 * Where the current theme's pictures are. Built-in themes ("theme/default/", "theme/night/",
 * "theme/transparent/") ship with the app; a downloaded theme lies under the data folder.
 */
public final class ThemePaths {
    public static final String DEFAULT = "theme/default/";

    private ThemePaths() {
    }

    public static String getCurrentPath() {
        String path = SettingModel.getValueByKey("CurrentTheme");
        return path == null || path.length() == 0 ? DEFAULT : path;
    }

    public static String resolve(String path) {
        if (path == null || path.length() == 0) {
            return DEFAULT;
        }
        if (path.startsWith("theme/") || path.startsWith("/")) {
            return path;
        }
        return AppEnvironment.getDataDir() + "/" + path;
    }
}
