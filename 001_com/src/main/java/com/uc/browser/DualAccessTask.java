package com.uc.browser;

final class DualAccessTask implements Runnable {
    final BrowserController owner;

    DualAccessTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    	BrowserController.access$4300(owner);
    	BrowserController.access$4400(owner);
    }
}
