package com.uc.browser.webwindow;

/**
 * Runs the window's deferred action when posted. mainWindow is not used.
 */
final class DeferredActionTask implements Runnable {
  @Override
  public final void run() {
    webWindow.runDeferredAction();
  }

  DeferredActionTask(WebWindowController2 WebWindowController2, BrowserWindow browserWindow) {
    mainWindow = WebWindowController2;
    webWindow = browserWindow;
  }

    final WebWindowController2 mainWindow;
    final BrowserWindow webWindow;
}
