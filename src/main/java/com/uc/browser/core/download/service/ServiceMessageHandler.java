/*
 * Handles two service messages. One puts the controller into foreground while its store is
 * disconnected. The other runs a running-service check in the background, with ServiceCheckTask as
 * the callback that may leave foreground.
 */
package com.uc.browser.core.download.service;

import android.os.Message;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.framework.NamedHandler;

final class ServiceMessageHandler extends NamedHandler {
    final DownloadServiceController owner;

    ServiceMessageHandler(DownloadServiceController controller, String logCategory) {
        super(logCategory);
        owner = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 8005:
                // nativeReady counts foreground requests and caps them at 10. Once the store is
                // connected, or after 10 requests, the message does nothing.
                if (owner.nativeReady < 10 && owner.downloadStore.isDisconnected()) {
                    owner.nativeReady++;
                    owner.setForeground(true);
                    return;
                }
                return;
            case 8006:
                RemoteDownloadClient remoteDownloadClient = owner.downloadStore;
                ServiceCheckTask worker = new ServiceCheckTask(this);
                BackgroundTaskExecutor.execute(new RunningServiceChecker(remoteDownloadClient, worker), worker);
                return;
            default:
                return;
        }
    }
}
