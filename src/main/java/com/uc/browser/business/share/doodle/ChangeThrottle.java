package com.uc.browser.business.share.doodle;

/**
 * ChangeThrottle takes in change events by adding count and reacts by flushing count
 * later.
 */
final class ChangeThrottle {
    final TextLengthLimiter owner;

    /**
     * count tallies calls in the current window; pending marks a scheduled reset.
     */
    int count;
    boolean pending;

    ChangeThrottle(TextLengthLimiter owner) {
        this.owner = owner;
        this.pending = false;
    }
}
