package com.uc.browser.webwindow;

/**
 * Passed to a web view (DialogCallback) so that it can call its owner back.
 */
public interface OverScrollListener {
}
