package com.uc.browser.core.download;

/**
 * Applies a change of the network state later: the Wi-Fi check runs (WifiSettingRunnable).
 */
final class TaskUpdateRunnable implements Runnable {
    final DownloadController downloadManager;
    final boolean enabled;
    TaskUpdateRunnable(DownloadController downloadManager, boolean enabled) {
        this.downloadManager = downloadManager;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        new WifiSettingRunnable(downloadManager, enabled).run();
    }
}
