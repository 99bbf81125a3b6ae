/*
 * Collects task updates in pendingTasks and starts a TaskSyncRunnable on the main looper to drain
 * them once a second.
 */
package com.uc.browser.core.download.service;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.uc.framework.NamedHandler;

public final class TaskSyncMonitor {
    public final RemoteDownloadService service;
    Handler handler;
    /**
     * Keyed by task id. Each value is the task as it was queued, which is compared with the
     * current task when drained.
     */
    public SparseArray pendingTasks;
    Runnable syncRunnable;

    public TaskSyncMonitor(RemoteDownloadService remoteDownloadService) {
        this.service = remoteDownloadService;
        this.handler = null;
        this.pendingTasks = new SparseArray();
        this.syncRunnable = new TaskSyncRunnable(this);
        this.handler = new NamedHandler(getClass().getName() + "126", Looper.getMainLooper());
        // Posting in the constructor starts the loop at once; after that the runnable reposts
        // itself.
        this.handler.post(this.syncRunnable);
    }
}
