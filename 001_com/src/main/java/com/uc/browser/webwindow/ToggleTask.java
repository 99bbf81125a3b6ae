package com.uc.browser.webwindow;

/**
 * Applies the visibility captured at construction to the controller's foreground state.
 */
final class ToggleTask implements Runnable {
  @Override
  public final void run() {
    WebWindowController2.toggleForeground(mainWindow, visible);
  }

  ToggleTask(WebWindowController2 WebWindowController2, boolean isVisible) {
    mainWindow = WebWindowController2;
    visible = isVisible;
  }

    final WebWindowController2 mainWindow;
    final boolean visible;
}
