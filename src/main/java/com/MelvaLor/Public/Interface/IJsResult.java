package com.MelvaLor.Public.Interface;

/**
 * The user's answer to a JavaScript dialog.
 */
public interface IJsResult {
    void confirm();

    void cancel();
}
