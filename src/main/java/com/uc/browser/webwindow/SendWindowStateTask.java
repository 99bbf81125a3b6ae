/*
 * Sends message 1251 twice, first with no data and then with the current web window's state data.
 */
package com.uc.browser.webwindow;

final class SendWindowStateTask implements Runnable {
  @Override
  public final void run() {
    controller.mDispatcher.sendMessage(1251, 0, 0, null);
    // This line needs a current web window.
    controller.mDispatcher.sendMessage(1251, 0, 0, controller.currentWebWindow().getStateData());
  }

  SendWindowStateTask(WebWindowControllerImpl controller) {
    this.controller = controller;
  }

    final WebWindowControllerImpl controller;
}
