package com.uc.browser.media.myvideo.download.engine.scheduler;

/**
 * Where a task stands in the download queue.
 */
public enum QueueState {
    none(0),
    watting(1),
    running(2);

    public final int value;

    QueueState(int value) {
        this.value = value;
    }
}
