/*
 * Runnable that passes its controller to BrowserController.startNotificationService when run.
 */
package com.uc.browser;

final class ControllerQueuedTask implements Runnable {
    final BrowserController owner;

    ControllerQueuedTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    	BrowserController.startNotificationService(owner);
    }
}
