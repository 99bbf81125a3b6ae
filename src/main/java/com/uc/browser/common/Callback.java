/*
 * Declares a single no-argument completion hook that a caller invokes once its work is done.
 */
package com.uc.browser.common;

public interface Callback {
    void onDone();
}
