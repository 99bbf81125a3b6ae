/*
 * Background task queued by TimingTracker.scheduleReport(); running it sets the shared tracker's
 * reported flag.
 */
package com.uc.base.util.timing;

final class TimingTask implements Runnable {
    @Override
    public final void run() {
        TimingTracker tracker = TimingTracker.getInstance();
        final long limit = tracker.lastTime;
        final long start = tracker.startTime;

        TimingTracker tg = TimingTracker.getInstance();
        if (!tg.reported) {
            tg.reported = true;
        }
    }
}
