/*
 * Holds the state for a timed animation of two values from a start pair to a target pair, which
 * ProgressTicker reads on each frame. setRange must come before start. The Handler binds to the
 * looper of the thread that builds this object, so it must be constructed on a thread that has
 * one.
 */
package com.uc.browser.core.download;

import android.os.Handler;

public final class SmoothProgress 
{
    final long duration;
     long fromA;
     long fromB;
    Handler handler;
    ProgressListener listener;
    Runnable ticker;
    long startTime;
     long toA;
     long toB;
    
    public SmoothProgress(int duration, ProgressListener listener)
    {
        this.duration = duration;
        this.listener = listener;
        handler = new Handler();
        ticker = new ProgressTicker(this);
    }

    /**
     * Note the argument order: the targets come first, then the start values.
     */
    public final void setRange(long toA, long toB, long fromA, long fromB)
    {
        this.toA = toA;
        this.toB = toB;
        this.fromA = fromA;
        this.fromB = fromB;
    }

    public final void start()
    {
        if(handler != null)
        {
            // Pending ticks are removed first, so a restart begins a fresh timeline instead of
            // running two chains.
            handler.removeCallbacks(ticker);
            startTime = System.currentTimeMillis();
            // The first frame runs at once on the calling thread.
            ticker.run();
        }
    }

    public final void stop()
    {
        if(handler != null)
            handler.removeCallbacks(ticker);
        // onFinished is reported even if no animation was running.
        if(listener != null)
            listener.onFinished();
    }
}
