/*
 * Defers adding an add-on task: it keeps a controller and a Bundle, and when run, fetches the
 * controller's dialog helper at that moment and hands it the Bundle through addAddonTask.
 */
package com.uc.browser.core.download;

import android.os.Bundle;

final class BundleDispatchRunnable implements Runnable {
    final DownloadController downloadManager;
    final Bundle extras;
    BundleDispatchRunnable(DownloadController downloadManager, Bundle bundle) {
        this.downloadManager = downloadManager;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        this.downloadManager.getDialogHelper().addAddonTask(this.extras);
    }
}
