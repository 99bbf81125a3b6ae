/*
 * Ends the throttle window so that the next truncation starts counting again from zero.
 */
package com.uc.browser.business.share.doodle;

final class ThrottleResetTask implements Runnable {
    final ChangeThrottle state;

    ThrottleResetTask(ChangeThrottle state) {
        this.state = state;
    }

    public final void run() {
        state.count = 0;
        state.pending = false;
    }
}
