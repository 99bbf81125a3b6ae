/*
 * DelayTimer calls this on the main thread once its delay ends.
 */
package com.uc.base.util.assistant;

public interface TimerCallback {
    void onTimeout(DelayTimer timer);
}
