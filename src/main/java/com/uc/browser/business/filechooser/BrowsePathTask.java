/*
 * Runnable that, when run, opens a path in the browser: it stores the path, re-applies the current
 * mode, writes the path under "browsePath" in args and fires callback action 0.
 */
package com.uc.browser.business.filechooser;

final class BrowsePathTask implements Runnable {
    final String path;
    final ItemClickHandler handler;

    BrowsePathTask(ItemClickHandler itemClickHandler, String path) {
        this.handler = itemClickHandler;
        this.path = path;
    }

    public final void run() {
        this.handler.browser.currentPath = this.path;
        this.handler.browser.switchMode(this.handler.browser.mode);
        this.handler.browser.args.putString("browsePath", this.path);
        this.handler.browser.callback.onAction(0, this.handler.browser.args);
    }
}
