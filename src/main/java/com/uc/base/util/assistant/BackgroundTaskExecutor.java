package com.uc.base.util.assistant;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs tasks off the main thread and posts back to it. Thread ids: 2 is the main thread, any other
 * id is a background thread of its own (0 the shared background thread, 1 the work thread, 3 and
 * up the others), made when first used. execute() without an id runs on the pool.
 */
public final class BackgroundTaskExecutor {
    public static final int THREAD_BACKGROUND = 0;
    public static final int THREAD_WORK = 1;
    public static final int THREAD_MAIN = 2;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final HashMap<Integer, Handler> handlers = new HashMap<Integer, Handler>();
    private static final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        private int count;

        @Override
        public synchronized Thread newThread(Runnable r) {
            Thread t = new Thread(r, "BackgroundTaskExecutor-" + (++count));
            t.setDaemon(true);
            return t;
        }
    });

    private BackgroundTaskExecutor() {
    }

    /** The handler of the thread with this id. */
    public static synchronized Handler getHandler(int threadId) {
        if (threadId == THREAD_MAIN) {
            return mainHandler;
        }
        Handler handler = handlers.get(threadId);
        if (handler == null) {
            HandlerThread thread = new HandlerThread("BackgroundTaskExecutor#" + threadId,
                    Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handler = new Handler(thread.getLooper());
            handlers.put(threadId, handler);
        }
        return handler;
    }

    /** The looper of the shared background thread. */
    public static Looper getLooper() {
        return getHandler(THREAD_BACKGROUND).getLooper();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(int threadId, Runnable task) {
        if (task != null) {
            getHandler(threadId).post(task);
        }
    }

    /** Posts task to the main thread. */
    public static void post(Runnable task) {
        post(THREAD_MAIN, task);
    }

    /** Runs task on the pool at the given thread priority, then callback on the main thread. */
    public static void post(Runnable task, Runnable callback, int priority) {
        execute(task, callback, priority);
    }

    public static void postDelayed(int threadId, Runnable task, long delayMillis) {
        if (task != null) {
            getHandler(threadId).postDelayed(task, delayMillis);
        }
    }

    /** Removes task from every thread it may wait on. */
    public static void cancel(Runnable task) {
        if (task == null) {
            return;
        }
        mainHandler.removeCallbacks(task);
        mainHandler.removeCallbacksAndMessages(task);
        synchronized (BackgroundTaskExecutor.class) {
            for (Handler handler : handlers.values()) {
                handler.removeCallbacks(task);
                handler.removeCallbacksAndMessages(task);
            }
        }
    }

    public static void cancel(int threadId, Runnable task) {
        if (task != null) {
            getHandler(threadId).removeCallbacks(task);
            getHandler(threadId).removeCallbacksAndMessages(task);
        }
    }

    public static void remove(Runnable task) {
        cancel(task);
    }

    public static void removeCallbacks(Runnable task) {
        cancel(task);
    }

    /** Drops every task still waiting on the background threads. */
    public static synchronized void removeAll() {
        for (Iterator<Handler> it = handlers.values().iterator(); it.hasNext(); ) {
            it.next().removeCallbacksAndMessages(null);
        }
    }

    public static void execute(Runnable task) {
        execute(task, null, Process.THREAD_PRIORITY_BACKGROUND);
    }

    public static void runOnBackground(Runnable task) {
        execute(task);
    }

    /** Runs task on the pool, then callback (if any) on the main thread. */
    public static void execute(Runnable task, Runnable callback) {
        execute(task, callback, Process.THREAD_PRIORITY_BACKGROUND);
    }

    /** Runs task on the pool at the given thread priority, then callback (if any) on the main thread. */
    public static void execute(final Runnable task, final Runnable callback, final int priority) {
        if (task == null) {
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(priority);
                try {
                    task.run();
                } finally {
                    if (callback != null) {
                        mainHandler.post(callback);
                    }
                }
            }
        });
    }

    /** Runs first and then second on the pool, then onMain on the main thread. */
    public static void execute(final Runnable first, final Runnable second, final Runnable onMain) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                first.run();
                if (second != null) {
                    second.run();
                }
                if (onMain != null) {
                    mainHandler.post(onMain);
                }
            }
        });
    }

    public static void execute(int threadId, Runnable task) {
        post(threadId, task);
    }

    /** Runs task on the thread with this id, then callback (if any) on the main thread. */
    public static void execute(int threadId, final Runnable task, final Runnable callback) {
        if (task == null) {
            return;
        }
        getHandler(threadId).postAtTime(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    if (callback != null) {
                        mainHandler.post(callback);
                    }
                }
            }
        }, task, SystemClock.uptimeMillis());
    }

    public static void executeThen(int threadId, Runnable task, Runnable callback) {
        execute(threadId, task, callback);
    }

    public static void executeWithCallback(int threadId, Runnable task, Runnable callback) {
        execute(threadId, task, callback);
    }
}
