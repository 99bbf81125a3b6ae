/*
 * Posted to the installer's handler after a successful install; it notifies the callback, then
 * clears the installer's running flag.
 */
package com.uc.browser.media.mediaplayer;

final class InstallSuccessTask implements Runnable {
    final InstallTask task;

    InstallSuccessTask(InstallTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.callback.onInstallSuccess();
        task.owner.running = false;
    }
}
