/*
 * Once a second on the main looper, compares every queued task with the task manager's current
 * copy. If the download state is unchanged, it updates the notification and dispatches the current
 * task. Otherwise it cancels that task's notification.
 */
package com.uc.browser.core.download.service;

import com.uc.browser.core.download.DownloadNotifier;
import com.uc.browser.core.download.DownloadTask;

final class TaskSyncRunnable implements Runnable {
    final TaskSyncMonitor monitor;

    TaskSyncRunnable(TaskSyncMonitor taskSyncMonitor) {
        this.monitor = taskSyncMonitor;
    }

    // Flushes the queued task updates, then reschedules itself every second.
    public final void run() {
        if (this.monitor.pendingTasks.size() != 0) {
            DownloadNotifier notifier = DownloadNotifier.getInstance();
            for (int i = 0; i < this.monitor.pendingTasks.size(); i++) {
                int keyAt = this.monitor.pendingTasks.keyAt(i);
                // Every queued id must still be known to the task manager, because currentTask is
                // used without a null check.
                DownloadTask currentTask = RemoteDownloadService.getTaskManager(this.monitor.service).getTask(keyAt);
                DownloadTask queuedTask = (DownloadTask) this.monitor.pendingTasks.get(keyAt);
                // For example, a task queued in state 2 and still in state 2 is updated and
                // dispatched. If it is now in state 3, its notification is cancelled and it is not
                // dispatched.
                if (currentTask.getInt("download_state") == queuedTask.getInt("download_state")) {
                    if (notifier != null) {
                        notifier.updateNotification(currentTask);
                    }
                    RemoteDownloadService.dispatchTask(this.monitor.service, currentTask);
                } else if (notifier != null) {
                    notifier.cancelNotification(keyAt);
                }
            }
            // The queue is cleared only after the loop, so each queued task is handled once per
            // pass.
            this.monitor.pendingTasks.clear();
        }
        // This reposts even when nothing was queued, which keeps the loop alive.
        this.monitor.handler.postDelayed(this.monitor.syncRunnable, 1000);
    }
}
