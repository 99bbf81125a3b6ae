/*
 * Handles taps on download notification buttons. It reads the task id and button id from the
 * intent extras, each defaulting to -1. It records a stat for every button except 1034. Depending
 * on the button, it then starts or pauses the task, or opens the browser for it. A null intent or
 * an unknown button leads only to the timer calls.
 */
package com.uc.browser.core.download.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.base.util.stats.PaControl;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.core.download.DownloadPathUtil;
import com.uc.browser.core.download.DownloadTask;

final class NotificationActionReceiver extends BroadcastReceiver {
    final RemoteDownloadService service;

    private NotificationActionReceiver(RemoteDownloadService remoteDownloadService) {
        this.service = remoteDownloadService;
    }

    NotificationActionReceiver(RemoteDownloadService remoteDownloadService, byte b) {
        this(remoteDownloadService);
    }

    public final void onReceive(Context context, Intent intent) {
        PaControl.endTimer("c484");
        int taskId;
        int buttonId;
        DownloadTask task;
        if (intent != null) {
            taskId = intent.getIntExtra("download_notification_task_key_id", -1);
            buttonId = intent.getIntExtra("download_notification_controlbutton_key_id", -1);
            // A missing button id reads as -1, which is not 1034, so the stat is still recorded.
            if (buttonId != 1034) {
                RemoteDownloadService.getTaskManager(this.service).recordStat("dl_39");
            }
            switch (buttonId) {
                case 1002:
                    // removeTaskId is called only outside shutdown, but the task is started in
                    // either case.
                    if (!this.service.shuttingDown) {
                        this.service.removeTaskId(taskId);
                    }
                    RemoteDownloadService.startTaskById(this.service, taskId);
                    break;
                case 1003:
                    RemoteDownloadService.pauseTaskById(this.service, taskId);
                    break;
                case 1032:
                    // The task's notification is removed before the browser opens for it.
                    this.service.notificationController.removeNotification(taskId);
                    RemoteDownloadService.openBrowserForNotification(this.service, taskId, intent, null);
                    break;
                case 1033:
                    task = RemoteDownloadService.getTaskManager(this.service).getTask(taskId);
                    // A task the manager no longer knows skips the space check and is started
                    // anyway. Only a known task whose path lacks enough space goes to the storage
                    // check.
                    if (task == null || DownloadPathUtil.hasEnoughSpace(task.getString("download_taskpath"))) {
                        RemoteDownloadService.startTaskById(this.service, taskId);
                        break;
                    }
                    FeatureFlags.checkStorage(context);
                    // getText gives an empty string if the texts were never restored.
                    RemoteDownloadService.openBrowserForNotification(this.service, taskId, intent, DownloadTextKey.SpaceCheckingRequest.getText());
                    break;
                case 1034:
                    RemoteDownloadService.openBrowserForNotification(this.service, taskId, intent, null);
                    break;
                default:
                    break;
            }
        }
        PaControl.reportTimer("c484");
    }
}
