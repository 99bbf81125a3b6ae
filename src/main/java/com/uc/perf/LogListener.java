package com.uc.perf;

/**
 * Hears the monitor's reports of the watched thread being stuck: one text each, with the thread's
 * stack.
 */
public interface LogListener {
    void onLog(String log);
}
