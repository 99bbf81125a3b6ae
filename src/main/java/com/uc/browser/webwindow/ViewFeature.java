package com.uc.browser.webwindow;

/**
 * Told when the full-screen custom view of a page (a video) has been closed.
 */
public interface ViewFeature {
    void onCustomViewHidden();
}
