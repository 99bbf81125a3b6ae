package com.uc.base.util.assistant;

public interface MessageCallback {
    /** Called on the main thread when the runner's delay has passed. */
    void onMessage(DelayedRunner runner);
}
