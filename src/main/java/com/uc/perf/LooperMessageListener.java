package com.uc.perf;

/**
 * Hears each message that the main looper has run, with its timings.
 */
public interface LooperMessageListener {
    void onMessage(MessageInfo info);
}
