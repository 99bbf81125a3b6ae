package com.uc.browser.webwindow;

/**
 * Once a Facebook page has loaded: the visit counts toward the home-screen shortcut guide, which
 * offers the shortcut when its rules say (FacebookGuideTask; a visit counts once in 12 hours).
 */
final class FacebookHook implements PageTask {
    final WebWindowControllerImpl controller;

    FacebookHook(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void run(ShellWebView page) {
        BrowserWindow window = controller.currentWebWindow();
        if (window != null && window.webListener != null && window.webView != null
                && window.webView.getView() == page.getView()) {
            new FacebookGuideTask(window.webListener).run();
        }
    }
}
