package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;

/**
 * An int answer the engine waits for: the shell sets it and wakes up whoever waits on the holder.
 */
final class IntResultHolder implements IGenenalSyncResult {
    final ZoomListener listener;
    volatile int value;

    IntResultHolder(ZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void setIntResult(int result) {
        value = result;
    }

    @Override
    public int getIntResult() {
        return value;
    }

    @Override
    public synchronized void wakeUp() {
        notifyAll();
    }
}
