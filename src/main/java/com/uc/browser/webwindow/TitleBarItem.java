package com.uc.browser.webwindow;

import android.graphics.Bitmap;

/**
 * What a web window's title bar shows about its page beside the title: the site icon and, when
 * the page came through a proxy, the proxy's address. refresh() hands it to the title bar.
 */
public final class TitleBarItem {
    final BrowserWindow window;
    public Bitmap icon;
    public String proxyAddress;

    TitleBarItem(BrowserWindow window) {
        this.window = window;
    }

    public final void refresh() {
        if (this.window.windowEntry != null) {
            this.window.windowEntry.favIcon = this.icon;
        }
        this.window.invalidate();
    }
}
