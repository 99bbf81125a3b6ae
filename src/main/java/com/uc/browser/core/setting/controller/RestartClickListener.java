package com.uc.browser.core.setting.controller;

import android.view.View;

/** Yes on the restart dialog (a new language) restarts the browser. */
final class RestartClickListener implements View.OnClickListener {
    final SettingWindowController controller;

    RestartClickListener(SettingWindowController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.restartBrowser();
    }
}
