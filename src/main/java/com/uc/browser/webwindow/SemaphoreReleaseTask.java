/*
 * Runs the controller's ensurePanel, then releases the controller's lock semaphore whether
 * ensurePanel returned or threw. Release is skipped when no semaphore is set, and any Throwable
 * from ensurePanel is swallowed.
 */
package com.uc.browser.webwindow;

import java.util.concurrent.Semaphore;

final class SemaphoreReleaseTask implements Runnable {
  @Override
  public final void run() {
    Semaphore semaphore;
    try {
      controller.ensurePanel();
    } catch (Throwable e) {
      if (this.controller.lockSemaphore != null) {
        semaphore = this.controller.lockSemaphore;
        semaphore.release();
      }
      return;
    }
    if (this.controller.lockSemaphore == null) {
      return;
    }
    semaphore = this.controller.lockSemaphore;
    semaphore.release();
  }

  SemaphoreReleaseTask(WebWindowControllerImpl controller) {
    this.controller = controller;
  }

    final WebWindowControllerImpl controller;
}
