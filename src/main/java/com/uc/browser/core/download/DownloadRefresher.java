/*
 * One shared instance polls the download manager for its tasks on the main thread. After start it
 * reposts itself every PERIOD milliseconds for as long as running stays true.
 */
package com.uc.browser.core.download;

import android.os.Handler;
import android.os.Looper;

/** While the download window shows, asks the service for the tasks once a second. */
public final class DownloadRefresher implements Runnable {
    static final long PERIOD = 1000L;
    private static DownloadRefresher instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;

    public static synchronized DownloadRefresher getInstance() {
        if (instance == null) {
            instance = new DownloadRefresher();
        }
        return instance;
    }

    public void start() {
        // This check stops a second start from posting a second loop, which would double the
        // refresh rate.
        if (!running) {
            running = true;
            handler.post(this);
        }
    }

    @Override
    public void run() {
        // Setting running to false ends the loop: the next run neither refreshes nor reposts.
        if (running) {
            DownloadManager.refreshTasks();
            handler.postDelayed(this, PERIOD);
        }
    }
}
