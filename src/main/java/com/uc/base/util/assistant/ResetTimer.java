package com.uc.base.util.assistant;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs its reset task on the main thread when the time given to start() has passed; starting
 * again restarts the wait.
 */
public final class ResetTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reset;

    public ResetTimer(Runnable reset) {
        this.reset = reset;
    }

    public void start(long delayMillis) {
        handler.removeCallbacks(reset);
        handler.postDelayed(reset, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(reset);
    }
}
