/*
 * When run, marks the controller's current web window as not shown; does nothing when no window is
 * current.
 */
package com.uc.browser.webwindow;

final class HideWindowTask implements Runnable {
  @Override
  public final void run() {
    if (controller.currentWebWindow() != null) {
      controller.currentWebWindow().setShown(false);
    }
  }

  HideWindowTask(WebWindowControllerImpl controller) {
    this.controller = controller;
  }

    final WebWindowControllerImpl controller;
}
