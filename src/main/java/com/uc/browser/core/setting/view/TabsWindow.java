package com.uc.browser.core.setting.view;

import android.content.Context;

/** How open windows are shown: as tabs (0) or as a list (1). */
public final class TabsWindow extends SettingSubWindow {
    public TabsWindow(Context context, SettingCallback callback) {
        super(context, callback, label("tabs"));
        addChoice("KEY_TABS_VIEW", label("tabs_on"), label("tabs_off"));
    }
}
