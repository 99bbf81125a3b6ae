package com.uc.browser.core.download;

/** Told whether a download request became a task. */
public interface DownloadResultListener {
    void onTaskCreated(DownloadRequest request, DownloadTask task);

    void onTaskCreateFailed(DownloadRequest request, CreateTaskResult result);
}
