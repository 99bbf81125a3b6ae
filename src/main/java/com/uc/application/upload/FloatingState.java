package com.uc.application.upload;

/**
 * The states of the upload's floating view. They are 1-based: the state tables are indexed by
 * state minus 1.
 */
final class FloatingState {
    static final int UPLOADING = 1;
    static final int SUCCEEDED = 2;
    static final int FAILED = 3;

    private FloatingState() {
    }

    static int[] values() {
        return new int[] {UPLOADING, SUCCEEDED, FAILED};
    }
}
