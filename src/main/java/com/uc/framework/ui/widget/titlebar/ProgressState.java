package com.uc.framework.ui.widget.titlebar;

/**
 * The states of the page load progress bar.
 */
final class ProgressState {
    /** The bar moves forward with the load. */
    static final int LOADING = 0;
    /** The bar waits at its limit for the next load event. */
    static final int STALLED = 1;
    /** The load is done: the bar runs out and fades. */
    static final int FINISHING = 2;
    /** The bar holds still. */
    static final int PAUSED = 3;

    private ProgressState() {
    }
}
