/*
 * Checks the MD5 of a finished download against the expected hash stored on the manager's pending
 * package, then posts an InstallRunnable carrying the result onto the manager's handler, where
 * extraction and install take place.
 */
package com.uc.browser.core.langpack;

import com.uc.base.util.file.FileUtil;
import com.uc.browser.core.download.DownloadTask;

import java.io.File;

/**
 * Verifies the downloaded package against its expected checksum and hands the result to the
 * manager's handler for installation.
 */
final class CopyTaskRunnable implements Runnable {
    final DownloadTask task;
    final DownloadListener listener;

    CopyTaskRunnable(DownloadListener listener, DownloadTask task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        DownloadListener listener = this.listener;
        DownloadTask task = this.task;
        // The task's directory string and file name are joined with no separator added between
        // them, the same way InstallRunnable rebuilds this path.
        String downloadedPath = new StringBuilder().append(task.getString("download_taskpath")).append(task.getString("download_taskname")).toString();
        boolean checkSucc = FileUtil.verifyMd5(new File(downloadedPath), listener.manager.pendingPackage.md5);
        listener.manager.handler.post(new InstallRunnable(this, checkSucc));
    }
}
