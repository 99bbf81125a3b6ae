package com.uc.browser.webwindow;

/**
 * Runs the window's deferred action when posted. controller is not used.
 */
final class DeferredActionTask implements Runnable {
  @Override
  public final void run() {
    webWindow.runDeferredAction();
  }

  DeferredActionTask(WebWindowControllerImpl controller, BrowserWindow browserWindow) {
    this.controller = controller;
    webWindow = browserWindow;
  }

    final WebWindowControllerImpl controller;
    final BrowserWindow webWindow;
}
