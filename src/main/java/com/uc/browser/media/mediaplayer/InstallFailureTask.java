/*
 * Posted to the installer's handler after a failed install; it notifies the callback, then clears
 * the installer's running flag.
 */
package com.uc.browser.media.mediaplayer;

final class InstallFailureTask implements Runnable {
    final InstallTask task;

    InstallFailureTask(InstallTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.owner.callback.onInstallFailure();
        task.owner.running = false;
    }
}
