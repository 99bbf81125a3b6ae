package com.uc.browser.webwindow;

import com.uc.browser.addon.download.DownloadInfo;
import com.uc.browser.core.download.CreateTaskResult;
import com.uc.browser.core.download.DownloadResultListener;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.download.DownloadRequest;

/**
 * Hears how a download the page started went: a new task marks the toolbar's download entry as
 * new; a failure offers to try again.
 */
final class DownloadResultCallback implements DownloadResultListener {
    final WebWindowControllerImpl controller;

    DownloadResultCallback(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onTaskCreated(DownloadRequest request, DownloadTask task) {
        com.MelvaLor.model.SettingFlags.setFlag("flag_webwindow_toolbar_need_show_new_tip", true);
        BrowserWindow window = controller.currentWebWindow();
        if (window != null) {
            window.showToolBarNewTip();
        }
    }

    /**
     * Without storage the download controller has already asked for it; any other failure shows
     * the failed-download banner, whose button tries again.
     */
    @Override
    public final void onTaskCreateFailed(DownloadRequest request, CreateTaskResult result) {
        if (result == CreateTaskResult.CREATE_TASK_FAIL_NO_STORAGE || request == null) {
            return;
        }
        DownloadInfo info = new DownloadInfo();
        info.url = request.url;
        info.fileName = request.fileName;
        info.size = request.contentLength;
        info.failMessage = request.fileName != null ? request.fileName : request.url;
        controller.showDownloadFailed(info);
    }
}
