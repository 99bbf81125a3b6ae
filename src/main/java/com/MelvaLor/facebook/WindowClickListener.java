package com.MelvaLor.facebook;

import android.view.View;

/**
 * The settings window's hint was tapped: the push guide is shown.
 */
final class WindowClickListener implements View.OnClickListener {
    final FacebookSettingsWindow window;

    WindowClickListener(FacebookSettingsWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        if (this.window.callback instanceof FacebookPushController) {
            FacebookPushController.showPushGuideDialog((FacebookPushController) this.window.callback);
        }
    }
}
