/*
 * Closes the chooser when storage is mounted, unmounted or removed, but only while the chooser
 * window is the current window; closing through onWindowExitEvent also sends any held reply.
 */
package com.uc.browser.business.filechooser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MediaMountReceiver extends BroadcastReceiver {
    final FileChooseController controller;

    MediaMountReceiver(FileChooseController fileChooseController) {
        this.controller = fileChooseController;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ((Object) this.controller.getWindow() == this.controller.getCurrentWindow() && this.controller.mWindowMgr != null) {
            this.controller.onWindowExitEvent(false);
        }
    }
}
