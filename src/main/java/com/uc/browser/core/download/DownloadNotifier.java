package com.uc.browser.core.download;

import android.app.Service;

import com.uc.base.system.env.AppEnvironment;
import com.uc.browser.core.download.service.DownloadNotificationHandler;
import com.uc.browser.core.download.service.DownloadStateUtil;
import com.uc.browser.core.download.service.RemoteDownloadService;

/**
 * The notifications of the running download service's tasks; null outside the download service.
 */
public final class DownloadNotifier {
    private final RemoteDownloadService service;

    private DownloadNotifier(RemoteDownloadService service) {
        this.service = service;
    }

    public static DownloadNotifier getInstance() {
        Service service = AppEnvironment.service;
        return service instanceof RemoteDownloadService ? new DownloadNotifier((RemoteDownloadService) service) : null;
    }

    private DownloadNotificationHandler handler() {
        return service.notificationController;
    }

    /** A started task of a shown group gets its notification. */
    public void onTaskStarted(DownloadTask task) {
        if (task != null && handler() != null && DownloadStateUtil.isVisibleGroup(task.getInt("download_group"))) {
            handler().createNotification(task.getInt("download_taskid"), false);
            handler().onTaskUpdated(task, false);
        }
    }

    public void updateNotification(DownloadTask task) {
        if (task != null && handler() != null) {
            handler().onTaskUpdated(task, false);
        }
    }

    /** Cancels the notification of a task that the service no longer holds; a paused or finished task keeps its own. */
    public void cancelNotification(int taskId) {
        if (handler() != null && service.taskManager.getTask(taskId) == null) {
            handler().removeNotification(taskId);
        }
    }
}
