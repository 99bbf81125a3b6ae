package com.uc.browser.webwindow;

/**
 * One page visit as the controller records it: the page, its window, its kind, and how it ended
 * ("0" once recorded).
 */
final class VisitRecord {
    String url;
    int windowId;
    int type;
    String status;
    Object extra;
}
