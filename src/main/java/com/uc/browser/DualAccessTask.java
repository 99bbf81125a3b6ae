/*
 * Runnable that first checks the controller for an IMEI change and then posts its background
 * initialization, in that order.
 */
package com.uc.browser;

final class DualAccessTask implements Runnable {
    final BrowserController owner;

    DualAccessTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    	BrowserController.checkImeiChange(owner);
    	BrowserController.postBackgroundInit(owner);
    }
}
