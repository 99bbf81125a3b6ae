package com.uc.base.util.temp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * A worker thread for network housekeeping. Tasks added here run when schedule() is called (for
 * instance when a page failed to resolve its host); the thread quits when nobody has kept it alive
 * for a while.
 */
public final class TaskScheduler {
    private static final long IDLE_TIME = 10000L;
    private static final TaskScheduler instance = new TaskScheduler();

    private final ArrayList<Runnable> tasks = new ArrayList<Runnable>();
    private HandlerThread thread;
    private Handler handler;
    private long aliveUntil;

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return instance;
    }

    private synchronized Handler handler() {
        if (handler == null) {
            thread = new HandlerThread("TaskScheduler");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public void add(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /** Keeps the thread for at least the given time. */
    public void keepAlive(long millis) {
        synchronized (this) {
            aliveUntil = Math.max(aliveUntil, SystemClock.uptimeMillis() + millis);
        }
        handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                quitIfIdle();
            }
        }, millis + IDLE_TIME);
    }

    private synchronized void quitIfIdle() {
        if (thread != null && SystemClock.uptimeMillis() >= aliveUntil) {
            thread.quit();
            thread = null;
            handler = null;
        }
    }

    /** Runs the added tasks on the thread after the delay. */
    public void schedule(long delayMillis) {
        final ArrayList<Runnable> copy;
        synchronized (tasks) {
            copy = new ArrayList<Runnable>(tasks);
        }
        keepAlive(delayMillis);
        handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (Runnable task : copy) {
                    task.run();
                }
            }
        }, delayMillis);
    }
}
