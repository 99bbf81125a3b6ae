/*
 * Wraps one listener removal as a Runnable, so removeListenerNow can run later on another thread,
 * with its boolean result dropped.
 */
package com.uc.browser.media.cache;

import com.uc.browser.media.cache.download.DownloadListener;

final class RemoveListenerTask implements Runnable {
    final AbstractDownloadTask task;
    final DownloadListener listener;

    RemoveListenerTask(AbstractDownloadTask task, DownloadListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final void run() {
        task.removeListenerNow(listener);
    }
}
