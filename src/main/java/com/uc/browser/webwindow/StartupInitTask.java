package com.uc.browser.webwindow;

/**
 * First work after the start: the off-network flag of this start is counted once.
 */
final class StartupInitTask implements Runnable {
    final WebWindowController2 controller;

    StartupInitTask(WebWindowController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        WebWindowController2.consumeOffNetFlag();
    }
}
