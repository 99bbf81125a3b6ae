/*
 * Forwards a widget callback to the window's web container, and does nothing while the window has
 * no container.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.WidgetCallback;

final class ContainerWidgetCallback implements WidgetCallback {
  @Override
  public final void onCallback() {
    if (webWindow.webContainer != null) {
      webWindow.webContainer.onWidgetCallback();
    }
  }

  ContainerWidgetCallback(BrowserWindow browserWindow) {
    webWindow = browserWindow;
  }

    final BrowserWindow webWindow;
}
