package com.uc.browser.webwindow;

/**
 * The press-back-again-to-exit tip lasts 2000 ms: then state 1 returns to 0.
 */
final class ExitTipResetTask implements Runnable {
    final WebWindowControllerImpl controller;

    ExitTipResetTask(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.navigationState == 1) {
            controller.navigationState = 0;
        }
    }
}
