package com.uc.business;

/**
 * The outcome of a business request: its type and a code, 0 for success.
 */
public final class BusinessResult {
    public static final int CODE_OK = 0;
    /** No business server answers in this build. */
    public static final int CODE_UNAVAILABLE = -1;

    public final int type;
    public final int code;

    public BusinessResult(int type, int code) {
        this.type = type;
        this.code = code;
    }
}
