/*
 * On each message it handles, scrolls the window's web view by the offsets fixed at construction,
 * and reports the message as handled. The window must have a web container by then.
 */
package com.uc.browser.webwindow;

import android.os.Handler;
import android.os.Message;

final class ScrollMessageHandler implements Handler.Callback {
  @Override
  public final boolean handleMessage(Message message) {
    webWindow.webContainer.getWebView().scrollBy(dx, dy);
    return true;
  }

  ScrollMessageHandler(BrowserWindow browserWindow, int scrollX, int scrollY) {
    webWindow = browserWindow;
    dx = scrollX;
    dy = scrollY;
  }

    final BrowserWindow webWindow;
    final int dx;
    final int dy;
}
