package com.uc.browser.core.setting.view;

import android.content.Context;

/** Updates: automatic download over Wi-Fi, and the help page (action 18). */
public final class CheckUpdateWindow extends SettingSubWindow {
    public CheckUpdateWindow(Context context, SettingCallback callback) {
        super(context, callback, label("check_update"));
        addSwitch("DownloadWifiAutoUpdate");
        addAction("help", 18);
    }
}
