/*
 * Runnable that calls onCoreInitFailed on the controller's static instance; CoreInitTask posts it
 * to the main looper.
 */
package com.uc.browser;

final class CoreInitFailTask implements Runnable {
    final CoreInitTask initTask;

    CoreInitFailTask(CoreInitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public final void run() {
        BrowserController.instance.onCoreInitFailed();
    }
}
