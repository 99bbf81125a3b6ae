package com.uc.shopping;

/**
 * The outcome of a shopping sign-in: its status (2 when signed in) and whether it is valid.
 */
public final class ShoppingResult {
    public static final int STATUS_SIGNED_IN = 2;

    public final int status;
    public final boolean valid;

    public ShoppingResult(int status, boolean valid) {
        this.status = status;
        this.valid = valid;
    }
}
