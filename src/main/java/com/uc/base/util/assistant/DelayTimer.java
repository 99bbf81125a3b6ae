package com.uc.base.util.assistant;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot timer on the main thread: start(delay) calls the callback once after the delay, unless
 * it is stopped first. Starting again restarts it.
 */
public final class DelayTimer {
    public TimerCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            running = false;
            if (callback != null) {
                callback.onTimeout(DelayTimer.this);
            }
        }
    };

    public DelayTimer() {
    }

    public DelayTimer(TimerCallback callback) {
        this.callback = callback;
    }

    public void start(long delayMillis) {
        handler.removeCallbacks(fire);
        running = true;
        handler.postDelayed(fire, delayMillis);
    }

    public void stop() {
        handler.removeCallbacks(fire);
        running = false;
    }

    public void cancel() {
        stop();
    }

    public boolean isRunning() {
        return running;
    }
}
