/*
 * Puts off adding one listener to a download task until this runnable is run, on whatever thread
 * runs it.
 */
package com.uc.browser.media.cache;

import com.uc.browser.media.cache.download.DownloadListener;

final class AddListenerTask implements Runnable {
    final AbstractDownloadTask task;
    final DownloadListener listener;

    AddListenerTask(AbstractDownloadTask task, DownloadListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final void run() {
        task.addListener(listener);
    }
}
