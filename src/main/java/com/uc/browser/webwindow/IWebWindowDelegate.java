package com.uc.browser.webwindow;

import com.uc.browser.core.launcher.panel.LauncherPanel;

/**
 * What the window list, the home page and the add-ons ask of the web window controller.
 */
public interface IWebWindowDelegate {
    LauncherPanel getLauncher();

    void onCurrentWindowChanged(BrowserWindow webWindow);

    /** Switches to a new (newFlag) or the next window. */
    BrowserWindow switchWindow(boolean newFlag, boolean canShowStub);

    void onWindowClosed(BrowserWindow bw);

    /** Registers the listener under the key. */
    void addListener(String key, OpenSettingsBannerListener listener);
}
