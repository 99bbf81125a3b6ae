/*
 * Fills one cache file from the network while serving reads from it. The constructor restores
 * length and elapsed time from config.dat only for the same url, and takes the file's size as the
 * resume point. start registers the task in the pool, takes on the waiting listeners and launches
 * one worker. The worker downloads with a Range request, reports progress every 64 KiB, saves
 * state through saveConfig and reports completion or failure. read serves each listener from its
 * fragment's range start. close sets the flag that the worker loop and the pause wait check.
 */
package com.uc.browser.media.cache;

import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.uc.browser.media.cache.download.DownloadListener;
import com.uc.browser.media.cache.download.DownloadState;
import com.uc.browser.media.cache.download.TaskPool;
import com.uc.browser.media.cache.download.UrlResolver;
import com.uc.browser.media.shell.ListenerGroup;
import com.uc.browser.media.shell.cache.CacheTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Downloads one video url into the "data" file of its cache directory on a thread of its own,
 * resuming from what is already there, and serves reads from that file to its listeners at their
 * read positions. It waits while paused and tells its listeners of progress, completion and
 * failure.
 */
public final class CacheDownloadTask extends AbstractDownloadTask implements CacheTask {
    /**
     * Bytes between progress reports: 65536 is 64 KiB, so a 1 MiB download reports about 16 times,
     * plus once at the end.
     */
    private static final int PROGRESS_STEP = 65536;
    /** The owner of a background session; told when the session ends. */
    public com.uc.browser.media.cache.task.TaskPool owner;
    public UrlResolver urlResolver;
    private final String key;
    private final File dataFile;
    /**
     * Written by the worker and read by readers on other threads; volatile makes each new value
     * visible without a lock.
     */
    private volatile long downloaded;
    /**
     * Once set, it is never cleared here; start, the worker loop and the pause wait all stop on
     * it.
     */
    private volatile boolean closed;
    private Thread worker;

    public CacheDownloadTask(UrlResolver resolver, String key, String cacheDir, SourceInfo sourceInfo) {
        // The super url is the source's own url when there is one, else the key, so the cache key
        // and the fetched url can differ.
        super(resolver, sourceInfo != null && sourceInfo.url != null ? sourceInfo.url : key, cacheDir, sourceInfo);
        this.key = key;
        this.urlResolver = resolver;
        this.taskPool = TaskPool.getInstance();
        this.dataFile = new File(this.filePath, "data");
        TaskConfig config = new TaskConfig();
        // A config saved for another url is ignored, so its length and elapsed time don't carry
        // over into this download.
        if (config.load(new File(this.filePath, "config.dat")) && this.url.equals(config.url)) {
            this.contentLength = config.contentLength;
            this.elapsedTime = config.elapsedTime;
        }
        // The bytes already on disk become the offset the worker resumes from.
        this.downloaded = this.dataFile.exists() ? this.dataFile.length() : 0;
    }

    public void bind(DownloadListener listener) {
        addListener(listener);
    }

    /** Starts the download thread, unless the data is all there or the task cannot run. */
    public void start() {
        // Lock order: pool before task, as in removeListenerNow.
        if (this.taskPool.getTask(this.url) == null) {
            this.taskPool.putTask(this.url, this);
        }
        // The players that wait for the url's task (VideoPlayerBase.startPlay) hear this one.
        Object group = this.urlResolver instanceof ShellFactory ? ((ShellFactory) this.urlResolver).listenerGroups.get(this.url) : null;
        // Only the task the pool holds for the url takes the group's listeners, so a second task
        // for the same url doesn't claim them. The list is copied so the group can change
        // meanwhile.
        if (group != null && this.taskPool.getTask(this.url) == this) {
            for (Object listener : new ArrayList(((ListenerGroup) group).listeners)) {
                addListener((DownloadListener) listener);
            }
        }
        // Data that is already complete is reported without a thread. isComplete needs a positive
        // length, so an unknown length goes on to download.
        if (isComplete()) {
            notifyCompleted(this.contentLength);
            return;
        }
        synchronized (this) {
            // The check and the thread creation share the task lock, so two start calls can't
            // launch two workers.
            if (this.worker != null || this.closed) {
                return;
            }
            if (!startDownload()) {
                // The error code is set before the listeners are told, so a getErrorCode call from
                // their callback already sees it.
                this.errorCode = -5;
                notifyListenersFailed(this.listeners, this.errorCode);
                return;
            }
            this.worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    download();
                }
            }, "VideoCache");
            this.worker.start();
        }
    }

    private void download() {
        HttpURLConnection conn = null;
        RandomAccessFile out = null;
        try {
            String target = this.resolvedUrl != null ? this.resolvedUrl : this.url;
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            long start = this.downloaded;
            // Resuming: with 500000 bytes on disk, the request asks for bytes=500000-.
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            // A 200 means the server ignored the range and sends everything, so writing restarts
            // at 0. Any status other than 200 or 206 fails the task with that status as the code.
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                fail(code);
                return;
            }
            long length = parseLength(conn.getHeaderField("Content-Length"));
            // With 206 the header counts only the rest: start 500000 plus 1500000 gives a total of
            // 2000000. With no header the total stays unknown at -1.
            this.contentLength = length < 0 ? -1 : start + length;
            this.lastModified = conn.getLastModified();
            this.dataFile.getParentFile().mkdirs();
            out = new RandomAccessFile(this.dataFile, "rw");
            // Cutting the file to start drops anything past the resume point; after a 200 it
            // empties the file.
            out.setLength(start);
            out.seek(start);
            this.downloaded = start;
            InputStream in = conn.getInputStream();
            byte[] buffer = new byte[16384];
            long lastReport = start;
            int n;
            // closed is checked before each read, so close stops the loop after at most one more
            // buffer.
            while (!this.closed && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                this.downloaded += n;
                if (this.downloaded - lastReport >= PROGRESS_STEP) {
                    lastReport = this.downloaded;
                    notifyProgress();
                }
                waitWhilePaused();
            }
            // A closed task reports neither completion nor failure; close has already saved its
            // state.
            if (this.closed) {
                return;
            }
            // Without a Content-Length, the total is whatever arrived before the end of the
            // stream.
            if (this.contentLength < 0) {
                this.contentLength = this.downloaded;
            }
            saveConfig();
            notifyProgress();
            notifyCompleted(this.contentLength);
        } catch (IOException e) {
            // An I/O error raised after close is not reported as a failure.
            if (!this.closed) {
                fail(-1);
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            // Cleared under the same lock start uses, so a later start can launch a new worker
            // once this one has ended.
            synchronized (this) {
                this.worker = null;
            }
        }
    }

    private void waitWhilePaused() {
        while (!this.closed) {
            DownloadState state = getState();
            // Only the two pause states block; any other state, failure included, lets the loop go
            // on.
            if (state != DownloadState.State_Pause && state != DownloadState.State_Pause_NETWORKCHANGED) {
                return;
            }
            try {
                // Polled every 200 ms; an interrupt ends the wait and the download goes on.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void fail(int code) {
        this.errorCode = code;
        // State is saved before the listeners hear of the failure, and the session ends after
        // that.
        saveConfig();
        notifyListenersFailed(this.listeners, code);
        endSession();
    }

    private void endSession() {
        com.uc.browser.media.cache.task.TaskPool session = this.owner;
        // The owner is cleared before closeSession, so a second call from fail or releaseResources
        // does nothing.
        this.owner = null;
        if (session != null) {
            session.closeSession(this.key);
        }
    }

    private void notifyProgress() {
        int percent = getProgress();
        List snapshot;
        // Listeners are copied under the task lock and called outside it, so a listener can add or
        // remove itself without the live list changing during the loop.
        synchronized (this) {
            snapshot = new LinkedList(this.listeners);
        }
        for (Object listener : snapshot) {
            // A fragment is also filled by its reader's thread; the fragment's lock keeps the two
            // apart.
            synchronized (listener) {
                ((DownloadListener) listener).onSourceUpdate(this, percent, this.downloaded, percent);
            }
        }
    }

    private static long parseLength(String value) {
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected boolean saveConfig() {
        // A task that can't resume writes no config and returns false.
        if (!this.resumable) {
            return false;
        }
        accumulateElapsed();
        TaskConfig config = buildRecord();
        config.size = this.downloaded;
        config.pageKey = getPageKey();
        return config.save(new File(this.filePath, "config.dat"));
    }

    @Override
    public boolean isComplete() {
        // An unknown or zero length never counts as complete.
        return this.contentLength > 0 && this.downloaded >= this.contentLength;
    }

    @Override
    public String getTempName() {
        return this.tempName != null ? this.tempName : this.dataFile.getName();
    }

    @Override
    public void onListenerRemoved(DownloadListener listener) {
        if (listener == this.lastListener) {
            this.lastListener = null;
        }
    }

    /** The last listener has gone: a background session ends here, once its manager has left. */
    @Override
    public void releaseResources() {
        endSession();
        close();
    }

    @Override
    public boolean canServe(long position) {
        // Only bytes already written can be served: with 1000 bytes downloaded, position 999 is
        // served and 1000 is not.
        return position < this.downloaded;
    }

    @Override
    public long getCachedLength(Object cacheKey) {
        return this.downloaded;
    }

    @Override
    public int read(DownloadListener listener, byte[] buffer, int length) {
        long position = 0;
        long limit = length;
        if (listener instanceof SourceFragmentImpl) {
            SourceFragmentImpl fragment = (SourceFragmentImpl) listener;
            // A fragment reads from its range start, capped by its range length and the requested
            // length; any other listener reads from 0.
            position = fragment.range.start;
            limit = Math.min(limit, fragment.range.length());
        }
        long available = this.downloaded - position;
        if (available <= 0 || limit <= 0) {
            // No data yet gives 0 so the reader can try again, unless the task has failed, which
            // gives -1.
            return getState() == DownloadState.State_Failed ? -1 : 0;
        }
        // The file is opened for each read, so readers share no file pointer with the worker or
        // with each other.
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(this.dataFile, "r");
            in.seek(position);
            // Example: with range start 100, 400 bytes downloaded and a length of 1024, at most
            // 300 bytes are read.
            return in.read(buffer, 0, (int) Math.min(limit, available));
        } catch (IOException e) {
            this.errorCode = -2;
            return -1;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getPageKey() {
        return this.sourceInfo == null ? null : this.urlResolver.getPageKey(this.sourceInfo);
    }

    @Override
    public int getProgress() {
        if (this.contentLength <= 0) {
            return 0;
        }
        // Capped at 100 in case more bytes arrive than the header said; 750 of 1000 gives 75.
        return (int) Math.min(100, this.downloaded * 100 / this.contentLength);
    }

    @Override
    public synchronized boolean isAttached(DownloadListener listener) {
        return this.listeners.contains(listener);
    }

    @Override
    public void attach(DownloadListener listener) {
        addListener(listener);
    }

    @Override
    public void detach(DownloadListener listener) {
        removeListenerAsync(listener);
    }

    @Override
    public void close() {
        // Only the first close saves the config; later calls do nothing.
        if (!this.closed) {
            this.closed = true;
            saveConfig();
        }
    }

    @Override
    public String getVideoUrl() {
        return this.url;
    }

    @Override
    public long getTotalLength() {
        return this.contentLength;
    }
}
