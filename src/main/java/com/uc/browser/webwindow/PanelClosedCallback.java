package com.uc.browser.webwindow;

/**
 * After the menu closed on request (message 1681): the bars come back over the page.
 */
final class PanelClosedCallback implements Runnable {
    final WebWindowControllerImpl controller;

    PanelClosedCallback(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        BrowserWindow window = controller.currentWebWindow();
        if (window != null && !window.isFullScreen()) {
            window.showToolbars(0L);
        }
    }
}
