/*
 * Runs one silent download and reports its end at most once. start creates the task in group 2,
 * registers this object as a download listener and arms a timeout. The first matching status 9 or
 * 10, or the expiry, calls end, which unregisters, cancels the timer and tells listener and then
 * host.
 */
package com.uc.browser.core.download;

import android.os.Handler;
import android.os.Looper;

import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.browser.core.download.service.DownloadProgressListener;

import java.util.HashMap;

/**
 * A silent download (an icon, a wallpaper, a theme) of the download service's silent group. When
 * it ends, listener and host hear of it; a download that takes longer than timeout counts as
 * failed.
 */
public final class TaskExtras implements DownloadProgressListener {
    /** download_group of silent downloads. */
    static final int SILENT_GROUP = 2;

    public final String url;
    public final String savePath;
    public final String fileName;
    public int timeout = 60000;
    public SilentIconHost listener;
    public SilentIconHost host;
    private final HashMap<String, Object> extras = new HashMap<String, Object>();
    /**
     * Bound to the main looper, so the expiry, and any failure report it triggers, runs on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ended;
    private final Runnable expiry = new Runnable() {
        @Override
        public void run() {
            end(false);
        }
    };

    public TaskExtras(String url, String savePath, String fileName) {
        this.url = url;
        // A null path becomes empty, and any other gains a trailing slash when it lacks one:
        // "/sdcard/dl" becomes "/sdcard/dl/", while "/sdcard/dl/" is kept.
        this.savePath = savePath == null ? "" : savePath.endsWith("/") ? savePath : savePath + "/";
        this.fileName = fileName;
    }

    /** The name the file is saved under. */
    public String getName() {
        // Without a file name the URL supplies it, and mine compares against this same value, so
        // the name used to match a status is the one the task was created with.
        return fileName != null ? fileName : URLUtil.getFileNameFromUrl(url);
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public void start() {
        DownloadTask task = DownloadTask.create(url, savePath, getName(), 0, SILENT_GROUP);
        // A task that could not be created fails at once, before any listener or timer exists.
        if (task == null) {
            end(false);
            return;
        }
        DownloadManager.addListener(this);
        // timeout is read here, so changing it after start has no effect on this download.
        handler.postDelayed(expiry, timeout);
        DownloadManager.addTask(task, true, false);
    }

    private boolean mine(DownloadTask task) {
        return task != null && url.equals(task.getString("download_taskuri"))
                && getName().equals(task.getString("download_taskname"));
    }

    @Override
    public void onStatusChanged(int status, DownloadTask task) {
        // A task matches only when both its URI and its name equal this download's; other statuses
        // are ignored, and 9 counts as success.
        if (mine(task) && (status == 9 || status == 10)) {
            end(status == 9);
        }
    }

    @Override
    public void onProgress(int what, int value, DownloadTask task) {
    }

    private void end(boolean success) {
        // The flag makes end run once: a late status after the timeout, or the timeout after a
        // status, is ignored.
        if (ended) {
            return;
        }
        ended = true;
        handler.removeCallbacks(expiry);
        DownloadManager.removeListener(this);
        // listener is told before host, and a null entry is skipped.
        for (SilentIconHost target : new SilentIconHost[] {listener, host}) {
            if (target != null) {
                if (success) {
                    target.onDownloadSuccess(this);
                } else {
                    target.onDownloadFailed(this);
                }
            }
        }
    }
}
