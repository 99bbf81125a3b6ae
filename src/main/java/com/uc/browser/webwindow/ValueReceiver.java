package com.uc.browser.webwindow;

/**
 * Receives the result of an asynchronous call of the engine, with its error code (0: none).
 */
public interface ValueReceiver {
    void onResult(int errCode, Object result);
}
