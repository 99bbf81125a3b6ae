package com.uc.browser.webwindow;

final class InjectVideoScriptTask implements Runnable {
  @Override
  public final void run() {
    // Acts only on a dialog callback that exists and is still open, using that callback's own url.
    if (dialogCallback != null && !dialogCallback.isClosed()) {
      WebWindowControllerImpl.injectBaiduVideoJs(dialogCallback, dialogCallback.getUrl());
    }
  }

  InjectVideoScriptTask(WebWindowControllerImpl controller, ShellWebView webView) {
    this.controller = controller;
    dialogCallback = webView;
  }

    final WebWindowControllerImpl controller;
    final ShellWebView dialogCallback;
}
