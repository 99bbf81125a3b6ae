package com.uc.browser.webwindow;

import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

/**
 * Touch listener for the web window. It never consumes an event: it only observes touches on the
 * way through, so the web view still gets them. A long press opens the window's context menu.
 */
final class WebWindowTouchListener implements View.OnTouchListener, View.OnLongClickListener {
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    if (motionEvent != null) {
      if (webWindow.webContainer != null) {
        // Every event is passed on with its coordinates, whatever its action or target view.
        this.webWindow.onTouchAt(motionEvent.getX(), motionEvent.getY());
        if (view == webWindow.webContainer.getWebView() && motionEvent.getPointerCount() > 1) {
          webWindow.onMultiTouch(motionEvent);
        }
        // Action 1 is MotionEvent.ACTION_UP, so the tip is checked once per finished gesture on
        // the web view.
        if (view == webWindow.webContainer.getWebView() && 1 == motionEvent.getAction() && webWindow.webContainer.getZoomMode() == 1) {
          if (!webWindow.webContainer.isZoomed()) {
            // The double-tap zoom tip is shown only once.
            if (SettingFlags.getCounter("counter_tips_double_tap_to_zoom_in") <= 0) {
              ToastManager toastManager = ToastManager.getInstance();
              ThemeManager.getInstance().getCurrentTheme();
              toastManager.show(ThemeResources.getString(284), 0);
              SettingFlags.increase("counter_tips_double_tap_to_zoom_in");
            }
          }
        }
      }
    }
    // Returning false leaves the event to the view's own handling.
    return false;
  }

  @Override
  public final boolean onLongClick(View view) {
    webWindow.windowController.showContextMenu(webWindow.getContextMenuParams(), webWindow, webWindow.getUrl(), webWindow.getPageTitle());
    return true;
  }

  WebWindowTouchListener(BrowserWindow browserWindow) {
    webWindow = browserWindow;
  }

    final BrowserWindow webWindow;
}
