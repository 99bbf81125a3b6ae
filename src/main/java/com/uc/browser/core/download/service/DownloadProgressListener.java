/*
 * Receives a task's progress as a kind and value, or its new status.
 */
package com.uc.browser.core.download.service;

import com.uc.browser.core.download.DownloadTask;

public interface DownloadProgressListener {
    void onProgress(int what, int value, DownloadTask downloadTask);

    void onStatusChanged(int status, DownloadTask downloadTask);
}
