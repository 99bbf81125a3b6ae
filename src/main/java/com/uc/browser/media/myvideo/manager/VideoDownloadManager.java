/*
 * Keeps video download groups in two persisted stores: running ones in downloadStore and finished
 * ones in successStore. It feeds DownloadScheduler, which it attaches to on construction.
 * addDownload and startDownload save state and call dispatch, and the scheduler's worker threads
 * call onDownloadFinished, which moves a finished group into the success store. Every change ends
 * in notifyChanged, which rebuilds the cached sorted items and tells the owner and the history
 * store's observers.
 */
package com.uc.browser.media.myvideo.manager;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.myvideo.MyVideoKeys;
import com.uc.browser.media.myvideo.PageVideoDetails;
import com.uc.browser.media.myvideo.data.DownloadEpisodeInfo;
import com.uc.browser.media.myvideo.data.DownloadTaskInfo;
import com.uc.browser.media.myvideo.download.DownloadConfig;
import com.uc.browser.media.myvideo.download.DownloadTaskManager;
import com.uc.browser.media.myvideo.manager.download.source.SourceState;
import com.uc.browser.media.myvideo.manager.download.task.DownloadScheduler;
import com.uc.browser.media.myvideo.manager.download.task.DownloadState;
import com.uc.browser.media.myvideo.view.MyVideoItem;
import com.uc.framework.service.ServiceRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The video downloads of my-video: the running ones (download store) and the finished ones
 * (success store). A download moves to the success store when the scheduler finishes it.
 */
public final class VideoDownloadManager {
    /** The list items of both stores, rebuilt on refresh. */
    public final class ListCache {
        /**
         * refresh replaces these lists with newly built ones rather than editing them, so a list
         * already handed out is not changed by a later refresh.
         */
        List byScore = new ArrayList();
        List byTime = new ArrayList();

        public synchronized void refresh() {
            byScore = buildScoreList();
            byTime = buildTimeList();
        }
    }

    ObservableVideoManager owner;
    private final DownloadGroupStore downloadStore = new DownloadGroupStore();
    private final DownloadSuccessGroupStore successStore = new DownloadSuccessGroupStore();
    private final ListCache listCache = new ListCache();

    VideoDownloadManager() {
        // This makes this object the manager the scheduler's static methods read. The scheduler
        // keeps only the most recently attached one.
        DownloadScheduler.attach(this);
    }

    public DownloadGroupStore getDownloadGroupStore() {
        return downloadStore;
    }

    DownloadSuccessGroupStore getSuccessGroupStore() {
        return successStore;
    }

    DownloadTaskManager getTaskManager() {
        return DownloadTaskManager.getInstance();
    }

    ListCache getListCache() {
        return listCache;
    }

    DownloadScheduler getDownloadQueue() {
        return DownloadScheduler.getInstance();
    }

    /** Adds a download of the url and starts it when a place is free; returns its group. */
    public DownloadTaskInfo addDownload(String title, String url, String pageUrl, String dir, int videoType) {
        DownloadTaskInfo info = new DownloadTaskInfo();
        // The group id is the current millisecond time, read just before createTime, so ids follow
        // the order in which downloads were added.
        info.groupId = System.currentTimeMillis();
        info.title = title;
        info.url = url;
        info.pageUrl = pageUrl;
        info.filePath = dir;
        info.videoType = videoType;
        info.createTime = System.currentTimeMillis();
        info.sourceState = StringUtil.isEmpty(url) ? SourceState.none.value : SourceState.ready.value;
        // The group is marked downloading only while fewer than MAX_RUNNING (2) tasks run;
        // otherwise it waits. The dispatch below then starts it or leaves it queued.
        info.downloadState = DownloadScheduler.canStartDownload() ? DownloadState.downloading.value : DownloadState.watting.value;
        downloadStore.addGroup(info);
        downloadStore.save();
        // The new group is saved before dispatch may hand it to a worker thread, and dispatch
        // saves the states again afterwards.
        DownloadScheduler.dispatch();
        notifyChanged();
        return info;
    }

    public void startDownload(DownloadTaskInfo info) {
        // This forces the downloading state even past the two-task limit. Dispatch starts the
        // group only if a place is free; otherwise it stays marked downloading until a later
        // dispatch, such as the one each finishing worker runs.
        info.downloadState = DownloadState.downloading.value;
        saveDownloadStates();
        DownloadScheduler.dispatch();
    }

    /** Called by the scheduler when a download ended, done or not. */
    public void onDownloadFinished(DownloadTaskInfo info, boolean ok) {
        // A successful group leaves the download store and is stored as a finished group with one
        // episode copied from it. The episode's file path is the downloaded file, not the target
        // directory. It also raises the hasNewDownload flag in DownloadConfig.
        if (ok) {
            downloadStore.removeGroup(info.groupId);
            info.downloadState = DownloadState.success.value;
            successStore.addGroup(info);
            DownloadEpisodeInfo episode = new DownloadEpisodeInfo();
            episode.groupId = info.groupId;
            episode.title = info.title;
            episode.url = info.url;
            episode.pageUrl = info.pageUrl;
            episode.filePath = info.localPath;
            episode.localPath = info.localPath;
            episode.episodeIndex = info.episodeIndex;
            episode.totalSize = info.totalSize;
            successStore.addEpisode(episode);
            successStore.save();
            DownloadConfig config = DownloadConfig.getInstance();
            config.state.hasNewDownload = true;
            config.save();
        } else if (info.downloadState == DownloadState.downloading.value) {
            info.downloadState = DownloadState.error.value;
            info.retryCount++;
        }
        downloadStore.save();
        notifyChanged();
    }

    public void notifyChanged() {
        listCache.refresh();
        if (owner != null) {
            owner.onStatusChanged();
        }
        MyVideoServices.getHistoryStore().notifyDataChanged();
    }

    public void saveDownloadStates() {
        downloadStore.save();
    }

    void saveSourceStates() {
        downloadStore.save();
    }

    int getCount() {
        return downloadStore.data.items.size() + successStore.data.items.size();
    }

    void updateTitle(long groupId, String title) {
        for (Object episode : successStore.getEpisodes(groupId)) {
            ((DownloadTaskInfo) episode).title = title;
        }
    }

    int countMatching(PageVideoDetails filter) {
        if (filter == null) {
            return 0;
        }
        int count = 0;
        List all = new ArrayList(downloadStore.data.items);
        all.addAll(successStore.data.items);
        for (Object item : all) {
            DownloadTaskInfo info = (DownloadTaskInfo) item;
            // A group matches if any one test holds: the same positive video id and episode index,
            // the same page url, or the same source url. For example, a filter with videoId 0 and
            // a matching pageUrl still counts, because the id test is skipped for ids of 0 or
            // less.
            boolean sameVideo = filter.videoId > 0 && filter.videoId == info.videoId && filter.episodeIndex == info.episodeIndex;
            boolean samePage = StringUtil.isNotEmpty(filter.pageUrl) && filter.pageUrl.equals(info.pageUrl);
            boolean sameUri = StringUtil.isNotEmpty(filter.videoUri) && filter.videoUri.equals(info.url);
            if (sameVideo || samePage || sameUri) {
                count++;
            }
        }
        return count;
    }

    static List buildScoreList() {
        List items = buildItems();
        Collections.sort(items, new OwnerScoreComparator(null));
        return items;
    }

    static List buildTimeList() {
        List items = buildItems();
        Collections.sort(items, new OwnerTimeComparator(null));
        return items;
    }

    private static List buildItems() {
        VideoDownloadManager manager = MyVideoServices.getDownloadManager();
        List items = new ArrayList();
        List groups = new ArrayList(manager.downloadStore.data.items);
        groups.addAll(manager.successStore.data.items);
        for (Object group : groups) {
            DownloadTaskInfo info = (DownloadTaskInfo) group;
            MyVideoItem item = new MyVideoItem();
            item.key = MyVideoKeys.groupKey(info.groupId);
            item.title = info.title;
            item.filePath = info.localPath;
            item.coverPath = info.coverPath;
            item.state = info.downloadState;
            item.size = info.totalSize;
            // Percent done by integer maths: 3 MB of 12 MB gives 25. An unknown or zero total (the
            // scheduler sets -1 when no Content-Length came) shows 0.
            item.progress = info.totalSize > 0 ? (int) (info.downloadedSize * 100 / info.totalSize) : 0;
            item.time = info.createTime;
            item.score = scoreOf(DownloadState.fromValue(info.downloadState));
            items.add(item);
        }
        return items;
    }

    /** Running downloads first, then waiting, stopped, and finished ones last. */
    private static int scoreOf(DownloadState state) {
        // Any state not listed, such as none, creating or requestingM3u8, gets 1, which ranks it
        // between stopped and finished groups.
        switch (state) {
            case downloading:
                return 4;
            case watting:
                return 3;
            case pause:
            case error:
            case downloadError:
                return 2;
            case success:
                return 0;
            default:
                return 1;
        }
    }

    /** Makes the cover of a finished download from its video file. */
    static void updateCover(ServiceRegistry serviceRegistry, long groupId) {
        VideoDownloadManager manager = MyVideoServices.getDownloadManager();
        // Only finished groups get a cover; a running group or one without a local file returns at
        // once.
        DownloadTaskInfo info = manager.successStore.getGroup(groupId);
        if (info == null || StringUtil.isEmpty(info.localPath)) {
            return;
        }
        // Makes a small frame thumbnail from the video file. A null result means none could be
        // made, and nothing is written.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(info.localPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null || AppContextHolder.getAppContext() == null) {
            return;
        }
        File cover = new File(AppContextHolder.getAppContext().getCacheDir(), "myvideo_cover_" + groupId + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(cover);
            // The path is stored and the store saved only once the file has opened. The message
            // below is sent only if no IOException returned early.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            info.coverPath = cover.getPath();
            manager.successStore.save();
        } catch (IOException e) {
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        if (serviceRegistry != null) {
            serviceRegistry.sendMessage(MessageIds.UPDATE_STATUS, 0L);
        }
    }

    /**
     * Looks in the finished store first, then the running one. localPath is still null for a group
     * the scheduler has not yet started.
     */
    static String getFilePath(long groupId) {
        VideoDownloadManager manager = MyVideoServices.getDownloadManager();
        DownloadTaskInfo info = manager.successStore.getGroup(groupId);
        if (info == null) {
            info = manager.downloadStore.getGroup(groupId);
        }
        return info == null ? null : info.localPath;
    }
}
