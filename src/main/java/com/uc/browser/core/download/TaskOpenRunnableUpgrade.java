/*
 * When run, passes the captured upgrade info to the download method of the controller's
 * upgradeHelper, so the download can start later than the info was obtained.
 */
package com.uc.browser.core.download;

import com.uc.browser.core.upgrade.model.UpgradeInfo;

/** Downloads the upgrade package once storage is ready. */
final class TaskOpenRunnableUpgrade implements Runnable {
    final DownloadController controller;
    final UpgradeInfo info;

    TaskOpenRunnableUpgrade(DownloadController controller, UpgradeInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public final void run() {
        controller.upgradeHelper.download(info);
    }
}
