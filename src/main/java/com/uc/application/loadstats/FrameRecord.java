package com.uc.application.loadstats;

/**
 * The load states that one frame of a page went through, as bits (1 failed, 2 received,
 * 4 committed, 8 DOM ready, 16 finished).
 */
public final class FrameRecord {
    public int frameId;
    public int states;

    public void addState(int state) {
        states |= state;
    }

    public boolean hasState(int state) {
        return (states & state) != 0;
    }
}
