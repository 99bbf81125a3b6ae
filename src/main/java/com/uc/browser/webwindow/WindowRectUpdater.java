/*
 * When its delayed message fires, builds a rect from the current window's title bar hit area,
 * extended to the window's right edge. It sends that rect with the controller through the
 * dispatcher and turns off the controller's idle timer. Nothing happens when no window is current.
 */
package com.uc.browser.webwindow;

import android.graphics.Rect;

import com.uc.base.util.assistant.DelayedRunner;
import com.uc.base.util.assistant.MessageCallback;

final class WindowRectUpdater implements MessageCallback {
  @Override
  public final void onMessage(DelayedRunner message) {
    WebWindowControllerImpl controller = this.controller;
    if (controller.currentWebWindow() != null) {
      Rect rect = new Rect();
      controller.currentWebWindow().titleBar.getHitRect(rect);
      // Only the right edge changes; left, top and bottom stay as the title bar's hit rect in its
      // parent's coordinates.
      rect.right = controller.currentWebWindow().getRight();
      Object[] args = new Object[]{controller, rect};
      controller.mDispatcher.sendMessage(1094, -1, -1, args);
      controller.idleTimerEnabled = false;
    }
  }

  WindowRectUpdater(WebWindowControllerImpl controller) {
    this.controller = controller;
  }

    final WebWindowControllerImpl controller;
}
