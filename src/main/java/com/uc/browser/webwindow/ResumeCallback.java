/*
 * When its delayed message fires, asks the controller to resume its windows through the static
 * resumeWindows; the message itself is not read.
 */
package com.uc.browser.webwindow;

import com.uc.base.util.assistant.DelayedRunner;
import com.uc.base.util.assistant.MessageCallback;

final class ResumeCallback implements MessageCallback {
  @Override
  public final void onMessage(DelayedRunner message) {
    WebWindowControllerImpl.resumeWindows(controller);
  }

  ResumeCallback(WebWindowControllerImpl controller) {
    this.controller = controller;
  }

    final WebWindowControllerImpl controller;
}
