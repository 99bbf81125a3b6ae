package com.uc.browser.media.mediaplayer;

import java.util.ArrayList;

/**
 * Measures how long loading takes after the start, a seek or a stall. Each mark is
 * [type, start time in ms, position sampled after the mark]; the progress tick finishes marks and
 * reports them to the listener.
 */
final class SeekStats {
    static final long startMark = 1L;
    static final long bufferMark = 2L;

    final ShellTimingListener listener;
    final ArrayList marks = new ArrayList();
    /** Target of the pending seek, -1 when none. */
    int seekPosition = -1;
    /** True once the start load time was reported for the current source. */
    boolean startReported;

    SeekStats(ShellTimingListener listener) {
        this.listener = listener;
    }

    void mark(long type) {
        marks.add(new long[]{type, System.currentTimeMillis(), 0L});
    }

    void reset() {
        marks.clear();
        seekPosition = -1;
        startReported = false;
    }
}
