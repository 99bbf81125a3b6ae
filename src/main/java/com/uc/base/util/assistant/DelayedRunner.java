package com.uc.base.util.assistant;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its callback once on the main thread after a delay; scheduling again moves the call to
 * the new time, so a burst of schedule() calls ends in one call.
 */
public final class DelayedRunner {
    private final MessageCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            callback.onMessage(DelayedRunner.this);
        }
    };

    public DelayedRunner(MessageCallback callback) {
        this.callback = callback;
    }

    public void schedule(long delayMillis) {
        handler.removeCallbacks(fire);
        handler.postDelayed(fire, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(fire);
    }
}
