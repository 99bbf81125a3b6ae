/*
 * Finishes a completed download. The controller handles the task first. A stat is then added when
 * the task URI equals the last tracked URL and the task's group is 0. Finally TASK_COMPLETED is
 * posted with the task as data, so observers hear of it after the controller has handled it.
 */
package com.uc.browser.core.download;

import com.MelvaLor.model.StatsModel;
import com.uc.application.tracking.UrlTracker;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

final class TaskOpenRunnable implements Runnable {
    final DownloadController downloadManager;
    final DownloadTask task;
    TaskOpenRunnable(DownloadController downloadManager, DownloadTask task) {
        this.downloadManager = downloadManager;
        this.task = task;
    }

    @Override
    public final void run() {
        DownloadController controller = this.downloadManager;
        DownloadTask downloadTask = this.task;
        controller.onTaskCompleted(downloadTask);
        UrlTracker tracker = UrlTracker.getInstance();
        String taskUri = downloadTask.getStringValue("download_taskuri");
        // A null lastUrl never matches.
        if ((tracker.lastUrl != null && tracker.lastUrl.equals(taskUri)) && downloadTask.getIntValue("download_group") == 0) {
            StatsModel.addCustomStats("lisk5");
        }
        NotificationEvent event = NotificationEvent.obtain(NotificationIds.TASK_COMPLETED);
        event.data = downloadTask;
        NotificationCenter.getInstance().post(event);
    }
}
