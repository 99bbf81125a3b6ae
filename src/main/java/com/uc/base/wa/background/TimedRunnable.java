package com.uc.base.wa.background;

final class TimedRunnable implements Runnable {
    final Runnable delegate;

    TimedRunnable(Runnable delegate) {
        this.delegate = delegate;
    }

    // Records the start time of the running task; reset to 0 once it is done.
    @Override
    public final void run() {
        StatThreadState.taskStartTime = System.currentTimeMillis();
        this.delegate.run();
        // Not reached if the delegate throws, so the start time stays set.
        StatThreadState.taskStartTime = 0L;
    }
}
