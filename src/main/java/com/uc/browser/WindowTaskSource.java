/*
 * Reads the current window from the owner's window manager and returns its title when it is a
 * browser window.
 */
package com.uc.browser;

import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowTasks;
import com.uc.framework.AbstractContainer;

/**
 * The title of the current web window, for the recent tasks entry.
 */
final class WindowTaskSource implements WebWindowTasks.Source {
    final BrowserController owner;

    WindowTaskSource(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final String getTaskTitle() {
        AbstractContainer window = this.owner.mWindowMgr != null ? this.owner.mWindowMgr.getCurrentWindow() : null;
        // Null when there is no window manager, no current window, or the window is another kind
        // of container.
        return window instanceof BrowserWindow ? ((BrowserWindow) window).getTitle() : null;
    }
}
