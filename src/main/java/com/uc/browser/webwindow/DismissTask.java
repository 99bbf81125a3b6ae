package com.uc.browser.webwindow;

/**
 * Runs 3000 ms after a web app's page has opened (app mode 2): offers to add the web app and moves
 * the controller to app mode 3.
 */
final class DismissTask implements Runnable {
    final WebWindowControllerImpl controller;

    DismissTask(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.mAppMode == 2) {
            controller.showWebAppBanner();
        }
    }
}
