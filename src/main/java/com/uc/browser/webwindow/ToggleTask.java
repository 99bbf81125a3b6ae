package com.uc.browser.webwindow;

/**
 * Continues volume-key scrolling in the direction captured at construction (true scrolls up).
 */
final class ToggleTask implements Runnable {
  @Override
  public final void run() {
    controller.continueVolumeScroll(visible);
  }

  ToggleTask(WebWindowControllerImpl controller, boolean isVisible) {
    this.controller = controller;
    visible = isVisible;
  }

    final WebWindowControllerImpl controller;
    final boolean visible;
}
