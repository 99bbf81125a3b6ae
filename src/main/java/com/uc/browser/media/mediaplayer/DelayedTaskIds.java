package com.uc.browser.media.mediaplayer;

/**
 * Ids of the DelayedTaskScheduler tasks; each is also its message what, above 0.
 */
final class DelayedTaskIds {
    static final int CONTROL_RESET = 2;

    private DelayedTaskIds() {
    }
}
