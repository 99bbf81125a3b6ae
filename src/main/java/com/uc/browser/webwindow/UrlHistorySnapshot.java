package com.uc.browser.webwindow;

import java.util.ArrayList;

/**
 * The history of every window (WindowUrlHistory) at one moment, and which window was current.
 */
final class UrlHistorySnapshot {
    final ArrayList windows = new ArrayList();
    int currentWindowIndex = -1;
}
