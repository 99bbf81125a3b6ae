package com.uc.browser.media.cache.download;

/**
 * Listens to a cache download task: data received (the task completed with the given length),
 * finished with an error code, and progress updates.
 */
public interface DownloadListener {
    void onDataReceived(DownloadTask task, long length);

    void onFinished(DownloadTask task, int errorCode);

    /** state is the percent downloaded (100 when done), bytes the bytes downloaded so far. */
    void onSourceUpdate(DownloadTask task, int state, long bytes, int info);

    void setTask(DownloadTask task);

    void setTag(Object tag);

    ListenerType getType();
}
