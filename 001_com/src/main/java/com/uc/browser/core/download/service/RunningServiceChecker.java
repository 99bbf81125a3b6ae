package com.uc.browser.core.download.service;

import com.uc.base.util.assistant.SyncBoolResult;

final class RunningServiceChecker implements Runnable {
    final SyncBoolResult result;
    final RemoteDownloadClient client;

    RunningServiceChecker(RemoteDownloadClient remoteDownloadClient, SyncBoolResult syncBoolResult) {
        this.client = remoteDownloadClient;
        this.result = syncBoolResult;
    }

    /**
     * Writes into the shared SyncBoolResult instead of returning, so the check can run as a
     * Runnable.
     */
    public final void run() {
        this.result.value = this.client.isServiceRunning();
    }
}
