package com.uc.base.util.temp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Work that waits until the browser has started: tasks added here run on the main thread once
 * schedule() has been called and its delay has passed. A task added after that runs at once.
 */
public final class DelayedTaskScheduler {
    private static final DelayedTaskScheduler instance = new DelayedTaskScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> tasks = new ArrayList<Runnable>();
    private boolean released;

    private DelayedTaskScheduler() {
    }

    public static DelayedTaskScheduler getInstance() {
        return instance;
    }

    public void add(Runnable task) {
        boolean now;
        synchronized (tasks) {
            now = released;
            if (!now) {
                tasks.add(task);
            }
        }
        if (now) {
            handler.post(task);
        }
    }

    /** Runs the tasks added so far after the delay. */
    public void schedule(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<Runnable> copy;
                synchronized (tasks) {
                    released = true;
                    copy = new ArrayList<Runnable>(tasks);
                    tasks.clear();
                }
                for (Runnable task : copy) {
                    task.run();
                }
            }
        }, delayMillis);
    }
}
