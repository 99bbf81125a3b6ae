package com.uc.browser.webwindow;

import java.util.concurrent.Semaphore;

/**
 * Releases lockSemaphore, if set, after ensurePanel on both the success and the failure path. Any
 * Throwable is dropped.
 */
final class SemaphoreReleaseTask implements Runnable {
  @Override
  public final void run() {
    Semaphore semaphore;
    try {
      mainWindow.ensurePanel();
    } catch (Throwable e) {
      if (this.mainWindow.lockSemaphore != null) {
        semaphore = this.mainWindow.lockSemaphore;
        semaphore.release();
      }
      return;
    }
    if (this.mainWindow.lockSemaphore == null) {
      return;
    }
    semaphore = this.mainWindow.lockSemaphore;
    semaphore.release();
  }

  SemaphoreReleaseTask(WebWindowController2 WebWindowController2) {
    mainWindow = WebWindowController2;
  }

    final WebWindowController2 mainWindow;
}
