package com.uc.base.wa.background;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of the statistics thread. Tasks posted through postTimed record when they started,
 * so that a task that hangs the thread can be seen (StatThreadState.taskStartTime).
 */
final class WorkerHandler extends Handler {
    WorkerHandler(Looper looper) {
        super(looper);
    }

    final boolean postTimed(Runnable task) {
        return post(new TimedRunnable(task));
    }
}
