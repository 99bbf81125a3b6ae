package com.uc.browser.webwindow;

/**
 * The bad-network tip of a web window: due once a page of the window timed out (PageLoadWatcher),
 * until the controller has shown it (markShown).
 */
final class UsageTip {
    private boolean pending;

    final boolean isPending() {
        return pending;
    }

    final void markPending() {
        pending = true;
    }

    final void markShown() {
        pending = false;
    }
}
