package com.uc.browser.core.download.service;

import com.uc.browser.core.download.DownloadTask;

/**
 * Callbacks for tasks added, removed, updated or changing state; state changes pass only the task
 * id.
 */
public interface DownloadTaskListener {
    void onTaskAdded(DownloadTask downloadTask);

    void onTaskRemoved(DownloadTask downloadTask);

    void onTaskStateChanged(int taskId);

    void onTaskUpdated(DownloadTask downloadTask, boolean showResumeTip);
}
