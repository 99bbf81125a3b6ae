package com.uc.browser.core.upgrade;

/** Told whether a downloaded package passed verification. */
public interface VerifyCallback {
    void onVerified(boolean valid);
}
