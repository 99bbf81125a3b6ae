package com.uc.browser.webwindow;

/**
 * The moments the read mode is offered on a page: FINISHED, once its pre-read has ended.
 */
final class ReadModeTipType {
    static final int FINISHED = 1;

    private ReadModeTipType() {
    }
}
