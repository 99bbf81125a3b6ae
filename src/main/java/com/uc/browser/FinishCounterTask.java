/*
 * Counts finish signals on the shared owner. The run that brings the sequence to 3 resets it,
 * wakes one waiter on the owner's lock and interrupts the main thread. run synchronizes on this
 * task instance, so the count is guarded only among callers that share this instance.
 */
package com.uc.browser;

final class FinishCounterTask implements Runnable {
    final BrowserController owner;

    FinishCounterTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final synchronized void run() {
        owner.sequence++;
        String thread = Thread.currentThread().getName();
        new StringBuilder("UCBROWSER will finished  ").append(owner.sequence).append(" ").append(thread);
        if (owner.sequence == 3) {
            owner.sequence = 0;
            synchronized (owner.lock) {
                owner.lock.notify();
                try {
                    owner.mainThread.interrupt();
                } catch (Throwable t) {
                }
            }
        }
    }
}
