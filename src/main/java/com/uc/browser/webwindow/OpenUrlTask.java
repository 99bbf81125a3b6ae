package com.uc.browser.webwindow;

import com.uc.framework.PanelMessageData;

/**
 * Opens what the user typed, off the caller's thread: the request is made here and loaded on the
 * controller's thread. append opens it in a new window, record keeps it in the history,
 * useSearchEngine searches the text. requirePrefix and smartReader are what the caller counted the
 * open with.
 */
final class OpenUrlTask implements Runnable {
    final WebWindowControllerImpl controller;
    final String url;
    final boolean append;
    final boolean record;
    final boolean useSearchEngine;
    final boolean requirePrefix;
    final boolean smartReader;

    OpenUrlTask(WebWindowControllerImpl controller, String url, boolean append, boolean record,
            boolean useSearchEngine, boolean requirePrefix, boolean smartReader) {
        this.controller = controller;
        this.url = url;
        this.append = append;
        this.record = record;
        this.useSearchEngine = useSearchEngine;
        this.requirePrefix = requirePrefix;
        this.smartReader = smartReader;
    }

    @Override
    public final void run() {
        if (url == null || url.trim().length() == 0) {
            return;
        }
        final PanelMessageData data = new PanelMessageData();
        data.url = url.trim();
        data.newWindow = append;
        data.activate = true;
        data.fromUser = record;
        data.addToHistory = record;
        // Source 29 is a search: the text goes to the search engine unless it is an address.
        data.source = useSearchEngine ? 29 : 0;
        controller.handler.post(new Runnable() {
            @Override
            public void run() {
                controller.loadRequest(data);
            }
        });
    }
}
