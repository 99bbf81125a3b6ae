package com.uc.browser.core.download;

final class ProgressTicker implements Runnable 
{
    final SmoothProgress owner;
    ProgressTicker(SmoothProgress smoothprogress) {
        owner = smoothprogress;
    }

    @Override
    public final void run() {
        long l = System.currentTimeMillis() - owner.startTime;
        // Fraction of the duration elapsed. For example, 250 ms of 1000 gives 0.25, so going from
        // 0 to 400 yields 100.
        double d = (1.0D * (double)l) / (double)owner.duration;
        long l1 = (long)((double)owner.fromA + (double)(owner.toA - owner.fromA) * d);
        long l2 = (long)((double)owner.fromB + (double)(owner.toB - owner.fromB) * d);
        // Values are clamped only from above, so they stay in range only when each target is at
        // least its start.
        if(l1 > owner.toA)
            l1 = owner.toA;
        if(l2 > owner.toB)
            l2 = owner.toB;
        if(owner.listener != null)
            owner.listener.onProgress(l1, l2);
        if(l < owner.duration)
        {
            // Ticks every 50 ms, or sooner so the last tick lands on the duration. With 30 ms
            // left, it waits 30 ms.
            long l3 = 50L;
            long l4 = owner.duration - l;
            if(l4 < l3)
                l3 = l4;
            owner.handler.postDelayed(owner.ticker, l3);
        } else
        if(owner.listener != null)
            owner.listener.onFinished();
    }

}
