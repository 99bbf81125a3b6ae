package com.uc.browser.core.download;

import com.uc.browser.core.upgrade.VerifyCallback;

/**
 * The upgrade package was checked: a sound one goes on to the completion (runnable); a broken one
 * is downloaded again.
 */
final class PackageVerifyCallback implements VerifyCallback {
    final DownloadController controller;
    final Runnable onValid;
    final int eventId;
    final DownloadTask task;

    PackageVerifyCallback(DownloadController controller, Runnable onValid, int eventId, DownloadTask task) {
        this.controller = controller;
        this.onValid = onValid;
        this.eventId = eventId;
        this.task = task;
    }

    @Override
    public final void onVerified(boolean valid) {
        if (valid) {
            onValid.run();
        } else {
            DownloadManager.restartTask(task.getInt("download_taskid"));
        }
    }
}
