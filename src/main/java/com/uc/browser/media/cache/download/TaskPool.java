package com.uc.browser.media.cache.download;

import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.uc.browser.media.cache.CacheDownloadTask;
import com.uc.browser.media.shell.cache.CacheTask;

import java.util.HashMap;
import java.util.Map;

/**
 * The running cache download tasks by url. A task leaves the pool when its last listener goes.
 */
public final class TaskPool {
    private static TaskPool instance;
    private final Map tasks = new HashMap();
    public UrlResolver resolver;

    public static synchronized TaskPool getInstance() {
        if (instance == null) {
            instance = new TaskPool();
        }
        return instance;
    }

    public synchronized CacheTask getTask(String url) {
        return (CacheTask) tasks.get(url);
    }

    public synchronized void putTask(String url, CacheTask task) {
        tasks.put(url, task);
    }

    public synchronized void removeTask(String url) {
        tasks.remove(url);
    }

    public synchronized int size() {
        return tasks.size();
    }

    /** The tasks in the pool now. */
    public synchronized CacheTask[] getTasks() {
        return (CacheTask[]) tasks.values().toArray(new CacheTask[0]);
    }

    /** The task for the url, made and started on first use. */
    public DownloadTask create(String url) {
        return create(url, null);
    }

    public synchronized DownloadTask create(String url, SourceInfo sourceInfo) {
        CacheTask task = getTask(url);
        if (task == null && resolver != null) {
            CacheDownloadTask handler = new CacheDownloadTask(resolver, url, resolver.getCacheDir(), sourceInfo);
            handler.urlResolver = resolver;
            tasks.put(url, handler);
            handler.start();
            task = handler;
        }
        return task;
    }
}
