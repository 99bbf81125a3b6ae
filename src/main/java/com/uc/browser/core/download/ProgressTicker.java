/*
 * A Runnable that computes one frame of SmoothProgress's linear interpolation from the shared
 * start time, reports it and posts itself again until the duration has passed.
 */
package com.uc.browser.core.download;

final class ProgressTicker implements Runnable 
{
    final SmoothProgress owner;
    ProgressTicker(SmoothProgress smoothprogress) {
        owner = smoothprogress;
    }

    @Override
    public final void run() {
        long elapsed = System.currentTimeMillis() - owner.startTime;
        // For a duration of 1000 with 250 ms elapsed, fraction is 0.25, so a value going from 0 to
        // 400 reports 100.
        double fraction = (1.0D * (double)elapsed) / (double)owner.duration;
        long valueA = (long)((double)owner.fromA + (double)(owner.toA - owner.fromA) * fraction);
        long valueB = (long)((double)owner.fromB + (double)(owner.toB - owner.fromB) * fraction);
        // Late frames push fraction past 1, so the values are clamped to the targets. This assumes
        // each target is at or above its start value.
        if(valueA > owner.toA)
            valueA = owner.toA;
        if(valueB > owner.toB)
            valueB = owner.toB;
        if(owner.listener != null)
            owner.listener.onProgress(valueA, valueB);
        if(elapsed < owner.duration)
        {
            // Frames come at most every 50 ms, and the wait shrinks so the last one lands at the
            // end of the duration. At 980 ms of 1000, for example, it waits 20 ms.
            long delay = 50L;
            long remaining = owner.duration - elapsed;
            if(remaining < delay)
                delay = remaining;
            owner.handler.postDelayed(owner.ticker, delay);
        } else
        if(owner.listener != null)
            owner.listener.onFinished();
    }

}
