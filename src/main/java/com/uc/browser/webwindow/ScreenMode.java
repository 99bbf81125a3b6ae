package com.uc.browser.webwindow;

/**
 * The screen modes of a web window, numbered from 1: NORMAL, and ALTERNATE (the other layout).
 */
final class ScreenMode {
    static final int NORMAL = 1;
    static final int ALTERNATE = 2;

    private ScreenMode() {
    }

    /** Every mode, in number order. */
    static int[] values() {
        return new int[] {NORMAL, ALTERNATE};
    }
}
