package com.uc.browser.webwindow;

/**
 * How each read-mode tip (ReadModeTipType, from 1) is shown: 1 a banner, 2 a toast.
 */
final class ReadModeTipSwitch {
    static final int[] TYPE_INDEX = {
            1 // FINISHED: the banner that opens the read mode
    };

    private ReadModeTipSwitch() {
    }
}
