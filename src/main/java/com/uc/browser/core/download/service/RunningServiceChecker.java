package com.uc.browser.core.download.service;

import com.uc.base.util.assistant.BaseTask;

final class RunningServiceChecker implements Runnable {
    final BaseTask result;
    final RemoteDownloadClient client;

    RunningServiceChecker(RemoteDownloadClient remoteDownloadClient, BaseTask syncBoolResult) {
        this.client = remoteDownloadClient;
        this.result = syncBoolResult;
    }

    /**
     * Writes into the shared BaseTask instead of returning, so the check can run as a
     * Runnable.
     */
    public final void run() {
        this.result.value = this.client.isServiceRunning();
    }
}
