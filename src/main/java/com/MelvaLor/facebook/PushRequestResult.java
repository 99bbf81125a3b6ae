package com.MelvaLor.facebook;

/**
 * The outcome of one request to the push server: the step reached and, when it failed, the error
 * code (0 none).
 */
class PushRequestResult {
    int step;
    int errorCode;

    PushRequestResult(byte step) {
        this.step = step;
    }

    void setError(int code) {
        this.errorCode = code;
    }

    public void reset() {
        this.step = 0;
        this.errorCode = 0;
    }
}
