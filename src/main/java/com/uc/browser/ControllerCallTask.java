/*
 * Runnable that, when run, hands its controller to BrowserController.registerReceivers on the
 * running thread.
 */
package com.uc.browser;

final class ControllerCallTask implements Runnable {
    final BrowserController owner;

    ControllerCallTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    	BrowserController.registerReceivers(owner);
    }
}
