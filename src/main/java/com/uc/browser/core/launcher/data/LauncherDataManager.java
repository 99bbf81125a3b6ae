package com.uc.browser.core.launcher.data;

import com.uc.browser.core.launcher.model.LauncherModel;
import com.uc.browser.core.launcher.model.appcenter.LauncherAppCenterModel;

/** Writes the launcher's data (its items and app center cards) when the browser leaves. */
public final class LauncherDataManager {
    private LauncherDataManager() {
    }

    public static void save() {
        LauncherModel.save();
        LauncherAppCenterModel.saveApps();
    }
}
