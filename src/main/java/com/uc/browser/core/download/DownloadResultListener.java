package com.uc.browser.core.download;

/** Told whether a download request became a task. */
public interface DownloadResultListener {
    void onTaskCreated(DownloadTask2 request, DownloadTask task);

    void onTaskCreateFailed(DownloadTask2 request, CreateTaskResult result);
}
