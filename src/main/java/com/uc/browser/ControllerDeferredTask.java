/*
 * Runnable that passes its controller to BrowserController.runPostStartupChecks when run.
 */
package com.uc.browser;

final class ControllerDeferredTask implements Runnable {
    final BrowserController owner;

    ControllerDeferredTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    	BrowserController.runPostStartupChecks(owner);
    }
}
