package com.uc.browser.core.download.service;

import android.os.Message;

import com.uc.browser.core.download.DownloadManager;

/**
 * Keeps the browser's connection to the download service: it asks the service to stay in the
 * foreground while the connection is being made, and retries tasks through the manager.
 */
final class DownloadServiceController {
    final RemoteDownloadClient downloadStore;
    /** How often the service was asked to come to the foreground while disconnected. */
    int nativeReady;

    DownloadServiceController(RemoteDownloadClient client) {
        this.downloadStore = client;
    }

    /** Asks the service to run in the foreground (or no longer). */
    final void setForeground(boolean foreground) {
        Message message = Message.obtain(null, 1007, foreground ? 1 : 0, 0);
        message.replyTo = downloadStore.replyMessenger;
        downloadStore.enqueueMessage(message);
    }

    final void retryTask(int taskId, boolean byUser) {
        DownloadManager.retryTask(taskId, byUser);
    }
}
