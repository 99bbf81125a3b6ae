/*
 * Starts and tracks background caching downloads of video streams, and decides which cache
 * directories the cleaner may remove. startCache records a PendingTask in pendingTasks, then
 * prepareTask builds a CacheDownloadTask and registers it in sessions under the hash of the key.
 * Before that, prepareTask may rename an idle cached directory from the same page so the new URL
 * reuses its files. The download task reports back through onDataReceived, onFinished and
 * onSourceUpdate, which refresh the pending task and record the source in PageVideoStore. stopTask
 * cancels the pending task and detaches from the session. Cache directories are named as a dot
 * plus the hash of their URL, inside storage's cache directory.
 */
package com.uc.browser.media.cache;

import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.uc.base.wa.StatEvent;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.digest.HashUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.cache.store.PageVideoInfo;
import com.uc.browser.media.cache.store.PageVideoStore;
import com.uc.browser.media.cache.store.VideoSource;
import com.uc.browser.media.cache.download.DownloadTask;
import com.uc.browser.media.cache.task.PendingTask;
import com.uc.browser.media.cache.task.TaskPool;
import com.uc.browser.media.cache.download.UrlResolver;
import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.stats.core.StatsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoCacheManager extends BaseFragment implements TaskPool {
    static long lastCheckTime = 0;
    static long lastEvictTime = 0;
    /**
     * Supplies the cache directory, page keys, free space and in-use checks, and is handed to
     * every CacheDownloadTask as its resolver.
     */
    UrlResolver storage;
    /**
     * Keyed by HashUtil.hash(key), whereas pendingTasks uses the raw key, so lookups must hash
     * first, as getSession does.
     */
    private Map sessions = new ConcurrentHashMap();
    private Map pendingTasks = new ConcurrentHashMap();

    /**
     * Returns 1 if the directory holds a .ts or .m3u8 file, 0 if not,
     * -1 if it is missing, not a directory or empty.
     */
    static int probeCacheDir(File file) {
        if (!file.exists() || !file.isDirectory()) {
            return -1;
        }
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return -1;
        }
        // Returns at the first match; subdirectories are never counted, even one whose name ends
        // in .ts.
        for (File child : files) {
            if (child.isFile() && (child.getName().endsWith(".ts") || child.getName().endsWith(".m3u8"))) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * True only when the directory ".<hash of url>" exists and holds at least one entry of any
     * kind; url must be non-empty.
     */
    final boolean hasCacheDir(String url) {
        UCAssert.mustNotEmpty(url);
        File file = new File(this.storage.getCacheDir(), "." + HashUtil.hash(url));
        if (!file.exists() || !file.isDirectory() || file.list().length <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Synchronized with startCache and stopTask, so a cancel cannot interleave with the setup. It
     * does nothing if the task was cancelled or a session already exists for its key.
     */
    private synchronized void prepareTask(PendingTask pendingTask, SourceInfo sourceInfo) {
        UCAssert.mustOk(true);
        pendingTask.state = 0;
        if (!pendingTask.cancelled) {
            // Cancels any earlier scheduled job for this task, so the task is not started a second
            // time.
            if (pendingTask.job != null) {
                pendingTask.job.cancel();
                pendingTask.job = null;
            }
            if (getSession(pendingTask.key) == null) {
                System.nanoTime();
                UCAssert.mustNotNull(sourceInfo);
                long reusedSize = 0;
                UCAssert.mustNotEmpty(sourceInfo.url);
                // Reuse is tried only when the new URL has no directory of its own and the storage
                // gives a non-empty page key.
                if (!hasCacheDir(sourceInfo.url)) {
                    String pageKey = this.storage.getPageKey(sourceInfo);
                    if (!StringUtil.isEmpty(pageKey)) {
                        boolean reused = false;
                        PageVideoInfo pageInfo = PageVideoStore.getInstance().getPageInfo(pageKey);
                        if (pageInfo != null) {
                            List<VideoSource> staleSources = new ArrayList();
                            // newest cached source of the page that is not in use
                            VideoSource candidate = null;
                            // Sources without a directory are collected as stale. Cached sources
                            // not in use compete on lastUsed, and on a tie the earlier one is
                            // kept. For lastUsed values 100, 300 and 300, the first entry with 300
                            // wins.
                            for (VideoSource source : (List<VideoSource>) pageInfo.videos) {
                                if (!hasCacheDir(source.url)) {
                                    staleSources.add(source);
                                } else if (!this.storage.isUrlInUse(source.url)) {
                                    if (candidate == null) {
                                        candidate = source;
                                    } else if (candidate.lastUsed >= source.lastUsed) {
                                        source = candidate;
                                    }
                                    candidate = source;
                                }
                            }
                            // Prunes the stale sources from the in-memory page record only; this
                            // method never calls PageVideoStore.save.
                            PageVideoStore.getInstance().removeSources(pageKey, staleSources.toArray(new VideoSource[staleSources.size()]));
                            if (candidate != null) {
                                String cachedUrl = candidate.url;
                                String url = sourceInfo.url;
                                File targetDir = new File(this.storage.getCacheDir(), "." + HashUtil.hash(url));
                                File cachedDir = new File(this.storage.getCacheDir(), "." + HashUtil.hash(cachedUrl));
                                // The rename runs only when the target is absent and the cached
                                // directory exists. Afterwards config.dat is rewritten with the
                                // new URL, so shouldDelete later matches it against the URL in
                                // use.
                                if (!targetDir.exists() && cachedDir.exists()) {
                                    UCAssert.mustOk(!this.storage.isUrlInUse(cachedUrl));
                                    boolean renameTo = cachedDir.renameTo(targetDir);
                                    targetDir.setLastModified(System.currentTimeMillis());
                                    if (renameTo) {
                                        File configFile = new File(targetDir, "config.dat");
                                        TaskConfig taskConfig = new TaskConfig();
                                        taskConfig.load(configFile);
                                        taskConfig.url = url;
                                        reusedSize = taskConfig.size;
                                        taskConfig.save(configFile);
                                    }
                                }
                                // The reuse is reported whenever a candidate was found, whether or
                                // not the rename ran or succeeded.
                                reused = true;
                            }
                        }
                        String pageUrl = sourceInfo.pageUrl;
                        StatEvent event = MediaLogHelper.newEvent("ac_pc_reuse");
                        String host = "";
                        if (!StringUtil.isEmpty(pageUrl)) {
                            host = URLUtil.getHostFromUrl(pageUrl);
                        }
                        // The statistics event is committed only when a host can be read from the
                        // page URL. It carries the reused byte count, which is 0 unless the rename
                        // succeeded.
                        if (StringUtil.isNotEmpty(host)) {
                            event.put("v_host", host);
                            event.put("pc_reuse_sz", String.valueOf(reusedSize));
                            event.put("pc_reuse_suc", reused ? "1" : "0");
                            StatsManager.getInstance().commit(event);
                        }
                    }
                }
                CacheDownloadTask frameHandler = new CacheDownloadTask(this.storage, pendingTask.key, this.storage.getCacheDir(), sourceInfo);
                frameHandler.owner = this;
                frameHandler.urlResolver = this.storage;
                // The session is registered before start, so getSession and startCache already see
                // it and refuse to start a duplicate.
                this.sessions.put(HashUtil.hash(pendingTask.key), frameHandler);
                // Cleans up first when free space is at most 200 MiB (209,715,200 bytes) or the
                // cache already uses at least 300 MiB (314,572,800 bytes).
                if (this.storage.getAvailableSpace(this.storage.getCacheDir()) <= 209715200 || CacheUsage.getUsedBytes(this.storage, false) >= 314572800) {
                    new CacheCleaner(this).clean(this.storage);
                }
                frameHandler.bind(this);
                frameHandler.start();
            }
        }
    }

    /**
     * Returns null when no session is registered for the hash of key.
     */
    public final DownloadTask getSession(String key) {
        return (DownloadTask) this.sessions.get(HashUtil.hash(key));
    }

    /**
     * Only dot-prefixed directories are candidates. A directory is kept if a session is registered
     * under the text after its last dot. Otherwise it is deleted when config.dat is missing or
     * fails to load, or when neither its URL nor its page is in use. A config with status 1 is
     * always kept.
     */
    public final boolean shouldDelete(File file) {
        boolean delete = false;
        if (file != null && file.isDirectory() && file.getName().startsWith(".")) {
            String path = file.getPath();
            int lastIndexOf = path.lastIndexOf(".");
            // For a directory named ".<hash>", the text after the last dot is the hash that
            // sessions is keyed by.
            boolean hasSession = lastIndexOf >= 0 && lastIndexOf < path.length() - 1
                    && this.sessions.get(path.substring(lastIndexOf + 1)) != null;
            if (!hasSession) {
                String configPath = file.getPath() + "/config.dat";
                if (!file.isDirectory() || !new File(configPath).exists()) {
                    delete = true;
                } else {
                    TaskConfig taskConfig = new TaskConfig();
                    if (!taskConfig.load(new File(configPath))) {
                        delete = true;
                    } else {
                        delete = (this.storage.isUrlInUse(taskConfig.url) || this.storage.isPageActive(taskConfig.pageKey)) ? false : true;
                        if (taskConfig.status == 1) {
                            delete = false;
                        }
                    }
                }
            }
        }
        return delete;
    }

    /**
     * Only refreshes the pending task's activity time; the byte count is ignored.
     */
    @Override
    public final void onDataReceived(DownloadTask downloadTask, long size) {
        PendingTask pendingTask = (PendingTask) this.pendingTasks.get(downloadTask.getKey());
        if (pendingTask != null) {
            pendingTask.lastActiveTime = System.currentTimeMillis();
        }
    }

    /**
     * Marks the pending task finished; the result code is not inspected.
     */
    @Override
    public final void onFinished(DownloadTask downloadTask, int code) {
        PendingTask pendingTask = (PendingTask) this.pendingTasks.get(downloadTask.getKey());
        if (pendingTask != null) {
            pendingTask.lastActiveTime = System.currentTimeMillis();
            pendingTask.finished = true;
        }
    }

    /**
     * Copies the progress, records the source URL under its page in PageVideoStore, and attaches
     * this manager once enough data has arrived.
     */
    @Override
    public final void onSourceUpdate(DownloadTask downloadTask, int code, long downloadedBytes, int extra) {
        PendingTask pendingTask = (PendingTask) this.pendingTasks.get(downloadTask.getKey());
        if (pendingTask != null) {
            pendingTask.progress = downloadTask.getProgress();
        }
        SourceInfo sourceInfo = downloadTask.getSourceInfo();
        if (sourceInfo != null) {
            String pageKey = downloadTask.getPageKey();
            if (StringUtil.isNotEmpty(pageKey)) {
                PageVideoStore store = PageVideoStore.getInstance();
                UCAssert.mustNotEmpty(pageKey);
                UCAssert.mustNotNull(sourceInfo);
                boolean changed = false;
                PageVideoInfo pageInfo = store.getPageInfo(pageKey);
                // The first source seen for a page creates its record, taking the length from that
                // source.
                if (pageInfo == null) {
                    pageInfo = new PageVideoInfo();
                    UCAssert.mustNotEmpty(sourceInfo.pageUrl);
                    pageInfo.pageUrl = sourceInfo.pageUrl;
                    pageInfo.length = sourceInfo.length;
                    pageInfo.etag = "etag";
                    pageInfo.lastAccess = 0L;
                    UCAssert.mustNotEmpty(pageKey);
                    UCAssert.mustNotNull(pageInfo);
                    store.pageMap.pages.put(pageKey, pageInfo);
                    changed = true;
                }
                VideoSource videoSource = new VideoSource();
                UCAssert.mustNotEmpty(sourceInfo.url);
                videoSource.url = sourceInfo.url;
                videoSource.lastUsed = System.currentTimeMillis();
                // VideoSource.equals compares URLs only, so a known URL is not added again and its
                // stored lastUsed is not refreshed.
                if (!pageInfo.videos.contains(videoSource)) {
                    pageInfo.videos.add(videoSource);
                    changed = true;
                }
                // The store is written to preferences only when a page or a source was actually
                // added.
                if (changed) {
                    store.save();
                }
            }
        }
        // Attaches once more than 2 MiB (2,097,152 bytes) has been downloaded; the isAttached
        // check keeps later updates from attaching again.
        if (downloadedBytes > 2097152 && !downloadTask.isAttached(this)) {
            downloadTask.attach(this);
            if (pendingTask != null) {
                pendingTask.lastActiveTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Starts nothing unless key is non-null, at least 20 MiB (20,971,520 bytes) is free, and
     * neither a session nor a pending task exists for the key.
     */
    public final synchronized void startCache(String key, SourceInfo sourceInfo) {
        if (key != null && this.storage.getAvailableSpace(this.storage.getCacheDir()) >= 20971520 && getSession(key) == null && this.pendingTasks.get(key) == null) {
            PendingTask pendingTask = new PendingTask();
            pendingTask.key = key;
            pendingTask.state = 0;
            pendingTask.createTime = System.currentTimeMillis();
            this.pendingTasks.put(key, pendingTask);
            prepareTask(pendingTask, sourceInfo);
        }
    }

    /**
     * Removes the session registered under the hash of key and closes it.
     */
    @Override
    public final void closeSession(String key) {
        DownloadTask downloadTask = (DownloadTask) this.sessions.remove(HashUtil.hash(key));
        downloadTask.close();
    }

    /**
     * Marks the pending task cancelled, so a later prepareTask returns early, and drops it. The
     * session stays in sessions and is only detached from this manager.
     */
    public final synchronized void stopTask(String key) {
        if (key != null) {
            PendingTask pendingTask = (PendingTask) this.pendingTasks.get(key);
            if (pendingTask != null) {
                pendingTask.cancelled = true;
                if (pendingTask.job != null) {
                    pendingTask.job.cancel();
                    pendingTask.job = null;
                }
                this.pendingTasks.remove(key);
            }
            DownloadTask session = getSession(key);
            if (session != null) {
                session.detach(this);
            }
        }
    }

    /**
     * Shows the counts of pending tasks and sessions.
     */
    @Override
    public final String toString() {
        return "VCM@" + hashCode() + "[" + this.pendingTasks.size() + "," + this.sessions.size() + "]";
    }
}
