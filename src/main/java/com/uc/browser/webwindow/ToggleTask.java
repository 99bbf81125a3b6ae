package com.uc.browser.webwindow;

/**
 * Continues volume-key scrolling in the direction captured at construction (true scrolls up).
 */
final class ToggleTask implements Runnable {
  @Override
  public final void run() {
    controller.continueVolumeScroll(visible);
  }

  ToggleTask(WebWindowController2 controller, boolean isVisible) {
    this.controller = controller;
    visible = isVisible;
  }

    final WebWindowController2 controller;
    final boolean visible;
}
