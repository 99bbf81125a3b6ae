/*
 * Runnable that tells a fragment's consumer data is ready and, while firstDataLatency is still
 * negative, stores the nanoseconds since the stats' createdAt.
 */
package com.uc.browser.media.cache;

final class DataReadyNotifier implements Runnable {
    final SourceFragmentImpl owner;

    DataReadyNotifier(SourceFragmentImpl fragment) {
        owner = fragment;
    }

    @Override
    public final void run() {
        if (owner.consumer != null) {
            owner.consumer.onDataReady();

            if (owner.stats.firstDataLatency < 0) {
                owner.stats.firstDataLatency = System.nanoTime() - owner.stats.createdAt;
            }
        }
    }
}
