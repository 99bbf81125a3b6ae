/*
 * Connects the proxy to the on-disk video cache: register installs one ShellFactory, and create
 * gives each requested range a SourceFragmentImpl that listens to the url's download task from the
 * shared TaskPool. The factory is also the UrlResolver those tasks ask. So listenerGroups, the
 * pool and the active page keys decide which urls count as in use and which folders clearCache
 * keeps.
 */
package com.uc.browser.media.cache;

import android.content.Context;

import com.MelvaLor.Public.Interface.media.proxy.Range;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragment;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.uc.base.util.digest.HashUtil;
import com.uc.browser.media.cache.download.DownloadTask;
import com.uc.browser.media.cache.download.TaskPool;
import com.uc.browser.media.cache.download.UrlResolver;
import com.uc.browser.media.proxy.ProxyRequestListener;
import com.uc.browser.media.shell.ListenerGroup;
import com.uc.browser.media.shell.cache.CacheTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The shell's fragment factory: the proxy serves each range of a source from a fragment that reads
 * the source's cache download. It keeps the cache under the app's cache directory, the player
 * listeners by url (listenerGroups) and the background cache.
 */
public final class ShellFactory extends MediaFragmentFactory implements UrlResolver {
    public final HashMap listenerGroups = new HashMap();
    public final TaskPool cacheManager;
    public final VideoCacheManager videoCache;
    private final String cacheDir;
    private final Set activePages = new HashSet();

    public ShellFactory(Context context) {
        File dir = new File(context.getCacheDir(), "videocache");
        dir.mkdirs();
        this.cacheDir = dir.getPath();
        // TaskPool is a process-wide singleton, so the latest ShellFactory becomes its resolver
        // and tasks created after this use this cache directory.
        this.cacheManager = TaskPool.getInstance();
        this.cacheManager.resolver = this;
        this.taskCreator = this.cacheManager;
        this.videoCache = new VideoCacheManager();
        this.videoCache.storage = this;
    }

    /** Makes this the shell factory the proxy reads through. */
    public static ShellFactory register(Context context) {
        // An installed ShellFactory is reused, keeping one cache and one listener map; any other
        // installed factory is replaced.
        SourceFragmentFactory current = SourceFragmentFactory.Factory.getShellFactory();
        if (current instanceof ShellFactory) {
            return (ShellFactory) current;
        }
        ShellFactory factory = new ShellFactory(context);
        SourceFragmentFactory.Factory.setShellFactory(factory);
        return factory;
    }

    @Override
    public SourceFragment create(SourceInfo info, Range range) {
        SourceFragmentImpl fragment = new SourceFragmentImpl(info, range);
        String pageKey = getPageKey(info);
        if (pageKey != null) {
            synchronized (this.activePages) {
                this.activePages.add(pageKey);
            }
        }
        // The pool returns the url's existing task or makes and starts one. It is null only if the
        // pool has no resolver, and then the fragment gets no task.
        DownloadTask task = this.taskCreator.create(info.url, info);
        if (task != null) {
            task.addListener(fragment);
        }
        return fragment;
    }

    /** Deletes the cache of every url that is not playing now; a task still in the pool keeps its own folder. */
    public void clearCache() {
        File[] dirs = new File(this.cacheDir).listFiles();
        if (dirs == null) {
            return;
        }
        Set kept = new HashSet();
        for (CacheTask task : this.cacheManager.getTasks()) {
            kept.add(((AbstractDownloadTask) task).cacheFile.getName());
        }
        for (File dir : dirs) {
            TaskConfig config = new TaskConfig();
            // A folder stays if a pooled task owns it or its config.dat names a url still in use;
            // a folder with no loadable config.dat is deleted.
            if (kept.contains(dir.getName()) || config.load(new File(dir, "config.dat")) && isUrlInUse(config.url)) {
                continue;
            }
            CacheUsage.delete(dir);
        }
        // After this, isPageActive is false for every page until create records it again.
        synchronized (this.activePages) {
            this.activePages.clear();
        }
    }

    @Override
    public boolean supportsResume() {
        return true;
    }

    @Override
    public String resolve(SourceInfo sourceInfo) {
        return sourceInfo.url;
    }

    @Override
    public String getCacheDir() {
        return this.cacheDir;
    }

    @Override
    public String getPageKey(SourceInfo sourceInfo) {
        // Sources on the same page share a key because only pageUrl is hashed.
        return sourceInfo == null || sourceInfo.pageUrl == null ? null : HashUtil.hash(sourceInfo.pageUrl);
    }

    @Override
    public boolean isUrlInUse(String url) {
        if (url == null) {
            return false;
        }
        ListenerGroup group = (ListenerGroup) this.listenerGroups.get(url);
        ArrayList listeners = group == null ? null : group.listeners;
        // Any one of player listeners, a pooled task or a request the proxy is serving marks the
        // url in use.
        return (listeners != null && !listeners.isEmpty()) || this.cacheManager.getTask(url) != null
                || ProxyRequestListener.isServing(url);
    }

    @Override
    public boolean isPageActive(String pageKey) {
        synchronized (this.activePages) {
            return pageKey != null && this.activePages.contains(pageKey);
        }
    }

    @Override
    public long getAvailableSpace(String dir) {
        // getUsableSpace gives 0 when the path names no partition.
        return new File(dir).getUsableSpace();
    }
}
