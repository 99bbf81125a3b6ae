package com.uc.browser.webwindow;

/**
 * The scroll state of a window's page: topState is the state the page reports while it sits at
 * its top (message 1429 compares the reported state with it).
 */
public final class PageScrollState {
    public int topState;
}
