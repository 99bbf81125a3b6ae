package com.uc.browser.media.mediaplayer;

/**
 * How full screen was left.
 */
final class ExitTrigger {
    static final int backKey = 1;
    static final int button = 2;

    private ExitTrigger() {
    }
}
