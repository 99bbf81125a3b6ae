package com.uc.browser.webwindow;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

/**
 * Shows a fixed themed toast string. controller is kept but never read.
 */
final class ShowToastTask implements Runnable {
  @Override
  public final void run() {
    ToastManager toastManager = ToastManager.getInstance();
    ThemeManager.getInstance().getCurrentTheme();
    toastManager.show(ThemeResources.getString(227), 1);
  }

  ShowToastTask(WebWindowControllerImpl controller) {
    this.controller = controller;
  }

    final WebWindowControllerImpl controller;
}
