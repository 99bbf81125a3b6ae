/*
 * Runs a self-rescheduling check on the main looper: after start() sets running, each check()
 * sends message 1602 when the controller and its dispatcher exist, then posts itself again
 * INTERVAL later.
 */
package com.uc.browser;

import android.os.Handler;
import android.os.Looper;

/**
 * Once a minute, while started, asks the controller (message 1602) whether the off-network mode
 * must be turned on.
 */
final class PeriodicChecker {
    static final long INTERVAL = 60000L;
    private static PeriodicChecker instance;

    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            check();
        }
    };
    boolean running;

    static PeriodicChecker getInstance() {
        if (instance == null) {
            instance = new PeriodicChecker();
        }
        return instance;
    }

    /**
     * Only sets the flag; the repeating loop begins with the first call to check().
     */
    final void start() {
        this.running = true;
    }


    final void check() {
        if (!this.running) {
            return;
        }
        BrowserController controller = BrowserController.instance;
        if (controller != null && controller.mDispatcher != null) {
            controller.mDispatcher.sendMessageDelayed(1602, 0L);
        }
        // Removing first keeps at most one pending check, even when check() is also called
        // directly.
        this.handler.removeCallbacks(this.checkTask);
        this.handler.postDelayed(this.checkTask, INTERVAL);
    }
}
