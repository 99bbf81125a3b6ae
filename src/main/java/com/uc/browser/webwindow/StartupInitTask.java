package com.uc.browser.webwindow;

/**
 * First work after the start: the off-network flag of this start is counted once.
 */
final class StartupInitTask implements Runnable {
    final WebWindowControllerImpl controller;

    StartupInitTask(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        WebWindowControllerImpl.consumeOffNetFlag();
    }
}
