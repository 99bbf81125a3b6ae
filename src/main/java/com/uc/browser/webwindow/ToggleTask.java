package com.uc.browser.webwindow;

/**
 * Continues volume-key scrolling in the direction captured at construction (true scrolls up).
 */
final class ToggleTask implements Runnable {
  @Override
  public final void run() {
    mainWindow.continueVolumeScroll(visible);
  }

  ToggleTask(WebWindowController2 WebWindowController2, boolean isVisible) {
    mainWindow = WebWindowController2;
    visible = isVisible;
  }

    final WebWindowController2 mainWindow;
    final boolean visible;
}
