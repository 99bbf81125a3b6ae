package com.uc.browser.webwindow;

import java.util.ArrayList;

/**
 * The urls of one window's history, oldest first, and the index of the page it shows.
 */
final class WindowUrlHistory {
    final ArrayList urls = new ArrayList();
    int currentIndex;
}
