package com.uc.browser.core.setting.controller;

import android.view.View;

/** Yes on the hardware acceleration dialog restarts the browser so the change applies (action 21's restart). */
final class HardwareAccelClickListener implements View.OnClickListener {
    final SettingWindowController controller;

    HardwareAccelClickListener(SettingWindowController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.restartBrowser();
    }
}
