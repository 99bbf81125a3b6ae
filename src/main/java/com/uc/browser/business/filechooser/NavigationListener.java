package com.uc.browser.business.filechooser;

/**
 * Receives path bar events: a request to scroll to the end and a path chosen from a segment.
 */
public interface NavigationListener {
    void scrollToEnd();

    void onPathChanged(String path);
}
