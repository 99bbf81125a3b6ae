package com.uc.browser.core.skinmgmt;

/** What the crop highlight is doing: nothing, being moved, or being resized. */
final class HighlightMode {
    static final int DEFAULT = 0;
    static final int MOVE = 1;
    static final int GROW = 2;

    private HighlightMode() {
    }
}
