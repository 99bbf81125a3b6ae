package com.uc.browser.media.cache;

import com.uc.browser.media.cache.download.DownloadListener;
import com.uc.browser.media.cache.download.DownloadTask;
import com.uc.browser.media.cache.download.ListenerType;
import com.uc.browser.media.shell.cache.CacheListener;
import com.uc.browser.media.shell.cache.CacheTask;

/**
 * Base of the listeners on a cache download task. The task callbacks reach the onTask* methods
 * unless a subclass handles them itself; a listener is a CONSUMER unless it says otherwise.
 */
public abstract class BaseFragment implements CacheListener {
    /** The key the task measures cached data for. */
    protected Object cacheKey;
    protected DownloadTask task;
    protected Object tag;
    protected long playPosition;

    @Override
    public void onDataReceived(DownloadTask task, long length) {
        onTaskCompleted(task, length);
    }

    @Override
    public void onFinished(DownloadTask task, int errorCode) {
        onTaskStateChanged(task, errorCode);
    }

    @Override
    public void onSourceUpdate(DownloadTask task, int state, long bytes, int info) {
        onTaskProgress(task, state, bytes, info);
    }

    public void onTaskProgress(DownloadTask task, int percent, long bytes, int extra) {
    }

    public void onTaskStateChanged(DownloadTask task, int state) {
    }

    public void onTaskCompleted(DownloadTask task, long length) {
    }

    public ListenerType getListenerType() {
        return ListenerType.CONSUMER;
    }

    @Override
    public ListenerType getType() {
        return getListenerType();
    }

    @Override
    public void setTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public CacheTask getTask() {
        return task instanceof CacheTask ? (CacheTask) task : null;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public void onPlayPosition(long position) {
        this.playPosition = position;
    }
}
