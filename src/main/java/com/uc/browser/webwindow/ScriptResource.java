package com.uc.browser.webwindow;

/**
 * A script resource injected into the page once it has loaded. One bound to a request (rid) runs
 * only while that request of its window stands.
 */
final class ScriptResource implements PageTask {
    final String script;
    final String requestId;
    final String name;
    WebRequest request;

    ScriptResource(String script) {
        this(script, null, null);
    }

    ScriptResource(String script, String requestId, String name) {
        this.script = script;
        this.requestId = requestId;
        this.name = name;
    }

    @Override
    public final void run(ShellWebView page) {
        if (requestId != null && (request == null || request.cancelled)) {
            return;
        }
        page.loadUrl("javascript:" + script);
    }
}
