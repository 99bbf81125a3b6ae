package com.uc.browser.core.upgrade.module;

import com.uc.browser.webwindow.ShellWebView;

/**
 * A module the browser asked for and waits on: whether to ask the user before downloading
 * (needPopup), how it is downloaded (mode 1 by the module handler, else as a download task), and
 * the page to tell about its download.
 */
public final class ExpectedModule {
    public final String name;
    public boolean needPopup;
    public int mode;
    public ShellWebView webWindow;

    public ExpectedModule(String name) {
        this.name = name;
    }
}
