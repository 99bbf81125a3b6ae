/*
 * Starts an asynchronous Wi-Fi check whose result goes to a WifiStateCheckTask holding this
 * runnable, which reads back enabled and the controller.
 */
package com.uc.browser.core.download;

import com.uc.base.system.NetworkUtil;

final class WifiSettingRunnable implements Runnable {
    final DownloadController downloadManager;
    final boolean enabled;

    WifiSettingRunnable(DownloadController downloadManager, boolean b) {
        this.downloadManager = downloadManager;
        this.enabled = b;
    }

    @Override
    public final void run() {
        NetworkUtil.checkWifiAsync(new WifiStateCheckTask(this));
    }

}
