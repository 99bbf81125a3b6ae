package com.uc.browser.core.setting.view;

import android.content.Context;

/** Updates: check now (action 17), automatic download over Wi-Fi, and the help page (action 18). */
public final class CheckUpdateWindow extends SettingSubWindow {
    public CheckUpdateWindow(Context context, SettingCallback callback) {
        super(context, callback, label("check_update"));
        addAction("check_update", 17);
        addSwitch("DownloadWifiAutoUpdate");
        addAction("help", 18);
    }
}
