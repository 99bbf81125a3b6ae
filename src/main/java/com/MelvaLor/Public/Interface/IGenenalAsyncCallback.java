package com.MelvaLor.Public.Interface;

/**
 * Carries the shell's answer to an asynchronous request of the engine.
 */
public interface IGenenalAsyncCallback {
    void onResult(Object result);
}
