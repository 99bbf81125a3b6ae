package com.uc.browser.webwindow;

import android.graphics.Rect;

import com.uc.base.util.assistant.DelayedRunner;
import com.uc.base.util.assistant.MessageCallback;

final class WindowRectUpdater implements MessageCallback {
  @Override
  public final void onMessage(DelayedRunner message) {
    WebWindowController2 WebWindowController2 = mainWindow;
    // Nothing is sent while no current window exists.
    if (WebWindowController2.currentWebWindow() != null) {
      // Uses the title bar bounds with the right edge widened to the window's right edge.
      Rect rect = new Rect();
      WebWindowController2.currentWebWindow().titleBar.getHitRect(rect);
      rect.right = WebWindowController2.currentWebWindow().getRight();
      Object[] args = new Object[]{WebWindowController2, rect};
      // Message 1094 carries the controller and that rect. The idle timer is disabled only after
      // sending.
      WebWindowController2.mDispatcher.sendMessage(1094, -1, -1, args);
      WebWindowController2.idleTimerEnabled = false;
    }
  }

  WindowRectUpdater(WebWindowController2 WebWindowController2) {
    mainWindow = WebWindowController2;
  }

    final WebWindowController2 mainWindow;
}
