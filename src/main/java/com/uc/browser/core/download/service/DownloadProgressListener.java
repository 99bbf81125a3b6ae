package com.uc.browser.core.download.service;

import com.uc.browser.core.download.DownloadTask;

public interface DownloadProgressListener {
    void onProgress(int i, int i2, DownloadTask downloadTask);

    void onStatusChanged(int i, DownloadTask downloadTask);
}
