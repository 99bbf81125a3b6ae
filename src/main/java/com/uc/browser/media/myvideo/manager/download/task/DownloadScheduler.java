/*
 * Runs the download store's groups on at most MAX_RUNNING (2) worker threads, through static
 * methods that read the manager last passed to attach. dispatch promotes waiting groups while
 * places are free and starts each downloading group that is not already running. Each worker
 * streams the url into the group's local file, resuming after the bytes already there. It then
 * frees its place, reports to the manager and dispatches again, so the next waiting group starts.
 */
package com.uc.browser.media.myvideo.manager.download.task;

import com.uc.browser.media.myvideo.data.DownloadTaskInfo;
import com.uc.browser.media.myvideo.manager.VideoDownloadManager;
import com.uc.browser.media.myvideo.manager.download.source.SourceState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the video downloads of the download store, at most two at a time: a group in the
 * downloading state whose url is known is fetched on a thread of its own into its file, resuming
 * what is there; a waiting group starts when a place is free. A group that leaves the downloading
 * state stops at the next chunk.
 */
public final class DownloadScheduler {
    static final int MAX_RUNNING = 2;
    private static final DownloadScheduler instance = new DownloadScheduler();
    /**
     * Set by attach. Before any attach, dispatch returns at once and finished downloads report to
     * nobody.
     */
    private static VideoDownloadManager manager;
    /** The downloads running now. */
    public final List tasks = new ArrayList();

    private DownloadScheduler() {
    }

    public static DownloadScheduler getInstance() {
        return instance;
    }

    public static void attach(VideoDownloadManager downloadManager) {
        manager = downloadManager;
    }

    public static boolean canStartDownload() {
        // start repeats this check under the same lock, because a place that is free here may be
        // taken before the caller starts.
        synchronized (instance.tasks) {
            return instance.tasks.size() < MAX_RUNNING;
        }
    }

    public static void schedule() {
        dispatch();
    }

    /** Starts what may start now. */
    public static void dispatch() {
        VideoDownloadManager m = manager;
        if (m == null) {
            return;
        }
        List groups = m.getDownloadGroupStore().data.items;
        List snapshot;
        // The group list is copied under the store's monitor, so the loop does not see it change
        // while threads are being started.
        synchronized (m.getDownloadGroupStore()) {
            snapshot = new ArrayList(groups);
        }
        for (Object item : snapshot) {
            DownloadTaskInfo info = (DownloadTaskInfo) item;
            DownloadState state = DownloadState.fromValue(info.downloadState);
            // Example: with one task running, the first waiting group is promoted and started,
            // filling the second place. The next waiting group then sees canStartDownload false
            // and stays waiting.
            if (state == DownloadState.watting && canStartDownload()) {
                info.downloadState = DownloadState.downloading.value;
                state = DownloadState.downloading;
            }
            if (state == DownloadState.downloading && info.sourceState != SourceState.requestError.value) {
                start(info);
            }
        }
        m.saveDownloadStates();
    }

    /** The source of a download was looked for: a failed one ends the download in error. */
    public static void onSourceResolved(DownloadTaskInfo info) {
        VideoDownloadManager m = manager;
        if (info.sourceState == SourceState.requestError.value) {
            info.downloadState = DownloadState.error.value;
            if (m != null) {
                m.saveDownloadStates();
                m.notifyChanged();
            }
        } else {
            dispatch();
        }
    }

    private static void start(final DownloadTaskInfo info) {
        synchronized (instance.tasks) {
            // A group already running, or a full set of places, is left alone, so dispatching the
            // same group twice starts only one thread.
            if (instance.tasks.contains(info) || instance.tasks.size() >= MAX_RUNNING) {
                return;
            }
            instance.tasks.add(info);
        }
        info.sourceState = SourceState.downloading.value;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = download(info);
                // The place is freed before onDownloadFinished and dispatch, so the dispatch that
                // follows can give it to a waiting group.
                synchronized (instance.tasks) {
                    instance.tasks.remove(info);
                }
                VideoDownloadManager m = manager;
                if (m != null) {
                    m.onDownloadFinished(info, ok);
                }
                dispatch();
            }
        }, "MyVideoDownload");
        worker.start();
    }

    static boolean download(DownloadTaskInfo info) {
        if (info.localPath == null) {
            // Characters in the bracket class, which common file systems reject, become
            // underscores, so "a/b" saves as a_b.mp4 in filePath. An empty title uses the group id
            // instead.
            String name = (info.title == null || info.title.length() == 0 ? String.valueOf(info.groupId) : info.title)
                    .replaceAll("[\\\\/:*?\"<>|]", "_");
            info.localPath = new File(info.filePath, name + ".mp4").getPath();
        }
        File file = new File(info.localPath);
        HttpURLConnection conn = null;
        RandomAccessFile out = null;
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // The length of an existing file is the resume offset: 1000 bytes on disk asks for
            // "bytes=1000-".
            long start = file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(info.url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            // A 200 means the server sent the whole file, so writing restarts from 0. A 206 keeps
            // the offset, and any other code fails the download.
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                info.sourceState = SourceState.downloadError.value;
                return false;
            }
            String length = conn.getHeaderField("Content-Length");
            // For a 206, Content-Length is only the rest, so the total is the offset plus it: 1000
            // + 4000 = 5000. With no header the total stays -1 until the stream ends.
            info.totalSize = length == null ? -1 : start + Long.parseLong(length.trim());
            out = new RandomAccessFile(file, "rw");
            // Truncating to the offset drops any bytes past it, so after a 200 the old file is cut
            // to empty before it is rewritten.
            out.setLength(start);
            out.seek(start);
            info.downloadedSize = start;
            InputStream in = conn.getInputStream();
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // The state is checked after each read of up to 16 KB. A pause set by another
                // thread ends the download with false, and the bytes already written stay on disk
                // for the next resume.
                if (info.downloadState != DownloadState.downloading.value) {
                    return false;
                }
                out.write(buffer, 0, n);
                info.downloadedSize += n;
            }
            if (info.totalSize < 0) {
                info.totalSize = info.downloadedSize;
            }
            return true;
        } catch (IOException e) {
            info.sourceState = SourceState.downloadError.value;
            return false;
        } catch (NumberFormatException e) {
            info.sourceState = SourceState.downloadError.value;
            return false;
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
        }
    }
}
