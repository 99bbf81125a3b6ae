package com.uc.browser.core.setting.view;

import android.content.Context;

/** Display settings: font size (automatic or chosen) and the status bar in full screen. */
public final class LocalSettingWindow extends SettingSubWindow {
    public LocalSettingWindow(Context context, SettingCallback callback) {
        super(context, callback, label("local"));
        addSwitch("AutoFontSize");
        addChoice("UCCustomFontSize");
        addSwitch("ShowStatusBarOnFullScreen");
        addSwitch("JoinUeImprovement");
    }
}
