package com.uc.browser.core.setting.view;

import android.content.Context;

/** Preloading of the next page (off, on Wi-Fi, always, smart) and preloaded reading mode. */
public final class PreloadWindow extends SettingSubWindow {
    public PreloadWindow(Context context, SettingCallback callback) {
        super(context, callback, label("preload"));
        addChoice("PrereadOptions", label("preread_off"), label("preread_wifi"), label("preread_always"), label("preread_smart"));
        PreloadItemView readMode = addSwitch("EnablePreloadReadMode");
        String option = callback.getSettingValue("PrereadOptions");
        readMode.setEnabled("1".equals(option) || "3".equals(option));
    }
}
