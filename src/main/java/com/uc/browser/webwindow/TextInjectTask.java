package com.uc.browser.webwindow;

/**
 * The scripts injected into a site's pages (JavascriptInjection), run once the page has loaded.
 */
final class TextInjectTask implements PageTask {
    final WebWindowControllerImpl controller;
    final String script;

    TextInjectTask(WebWindowControllerImpl controller, String script) {
        this.controller = controller;
        this.script = script;
    }

    @Override
    public final void run(ShellWebView page) {
        page.loadUrl("javascript:" + script);
    }
}
