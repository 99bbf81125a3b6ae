/*
 * A Handler that advances a progress value by a fixed step on a timer and reports each step to the
 * callback with the request id. It stops once the value reaches 100.
 */
package com.uc.browser.core.download;

import android.os.Message;

import com.uc.framework.NamedHandler;

class ProgressAnimator extends NamedHandler 
{
    /** The page the progress belongs to. */
    String requestId;
    short progress;
    boolean running;
    short stepDelay;
    private int stepSize;
    private ProgressCallback callback;
    
    public ProgressAnimator(ProgressCallback progresscallback)
    {
        super(ProgressAnimator.class.getName());
        running = false;
        // With a step of 5 every 100 ms, a run from 0 reaches 100 after 20 messages, about two
        // seconds.
        stepSize = 5;
        stepDelay = 100;
        callback = progresscallback;
    }

    /** Runs the progress from where it is. */
    final void start()
    {
        running = true;
        scheduleNext();
    }

    final void scheduleNext()
    {
        sendEmptyMessageDelayed(1, stepDelay);
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // running gates every step, so a queued message that arrives after a run has ended changes
        // nothing.
        if(running)
        {
            progress = (short)(progress + stepSize);
            if(callback != null)
                callback.updateSafeInfoBar(requestId, progress);
            // The last step can land at or above 100; from 97, for example, it becomes 102. The
            // chain then stops and running is cleared.
            if(progress < 100)
                scheduleNext();
            else
                running = false;
        }
    }
}
