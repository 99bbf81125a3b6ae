package com.uc.browser.webwindow;

final class HideWindowTask implements Runnable {
  @Override
  public final void run() {
    // Hides the current window, and does nothing if there is none.
    if (mainWindow.currentWebWindow() != null) {
      mainWindow.currentWebWindow().setShown(false);
    }
  }

  HideWindowTask(WebWindowController2 WebWindowController2) {
    mainWindow = WebWindowController2;
  }

    final WebWindowController2 mainWindow;
}
