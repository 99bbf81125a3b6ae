/*
 * A Runnable that PluginHandler posts with a delay. When it runs, it passes the saved MIME type,
 * state and detail to the web view's onPluginResultDelayed.
 */
package com.uc.browser.plugin;

import com.uc.browser.webwindow.ShellWebView;

final class PluginActionTask implements Runnable {
    final PluginHandler handler;
    final ShellWebView client;
    final String mimeType;
    final int state;
    final String detail;

    PluginActionTask(PluginHandler pluginHandler, ShellWebView dialogCallback, String mimeType, int state, String detail) {
        this.handler = pluginHandler;
        this.client = dialogCallback;
        this.mimeType = mimeType;
        this.state = state;
        this.detail = detail;
    }

    @Override
    public final void run() {
        // Runs from the view's message queue about one second after postPluginAction posts it.
        this.client.onPluginResultDelayed(this.mimeType, this.state, this.detail);
    }
}
