package com.uc.browser.webwindow;

/**
 * Hears the web windows as the controller manages them (added with message 1853, removed with
 * 1854): a window state change (a WindowEventListener state byte), the browser coming to the
 * foreground or leaving it, and the windows being closed.
 */
public interface NavigationEvent {
    void onWindowSwitch(byte state);

    void onWindowActive(boolean foreground);

    void onReset();
}
