package com.uc.browser.core.download;

import android.os.Bundle;

/** Adds the add-on's download once storage is ready. */
final class AddonTaskRunnable implements Runnable {
    final DownloadController controller;
    final Bundle bundle;

    AddonTaskRunnable(DownloadController controller, Bundle bundle) {
        this.controller = controller;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        controller.getDialogHelper().addAddonTask(bundle);
    }
}
