package com.MelvaLor.facebook;

/**
 * The push manager's work in progress, numbered from 1.
 */
final class PushState {
    static final int IDLE = 1;
    static final int REGISTERING = 2;
    static final int UNREGISTERING = 3;

    private PushState() {
    }

    static int[] values() {
        return new int[] {IDLE, REGISTERING, UNREGISTERING};
    }
}
