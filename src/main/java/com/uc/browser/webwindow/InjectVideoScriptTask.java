package com.uc.browser.webwindow;

final class InjectVideoScriptTask implements Runnable {
  @Override
  public final void run() {
    // Acts only on a web view that exists and is still open, using that view's own url.
    if (webView != null && !webView.isClosed()) {
      WebWindowControllerImpl.injectBaiduVideoJs(webView, webView.getUrl());
    }
  }

  InjectVideoScriptTask(WebWindowControllerImpl controller, ShellWebView webView) {
    this.controller = controller;
    this.webView = webView;
  }

    final WebWindowControllerImpl controller;
    final ShellWebView webView;
}
