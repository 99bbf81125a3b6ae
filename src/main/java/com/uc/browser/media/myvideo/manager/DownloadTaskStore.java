/*
 * A lazily created singleton that answers download and storage questions for my-video by reading
 * the two group stores held by the download manager from MyVideoServices. Most methods copy a
 * store's item list before iterating, then change DownloadTaskInfo fields in place. The retry and
 * resume paths save the download states, dispatch the scheduler and notify listeners, in that
 * order, and only when something changed. Download quality is kept in the "myvideo"
 * SharedPreferences as an enum ordinal, and the my-video window is opened through the media
 * handler's service registry.
 */
package com.uc.browser.media.myvideo.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.media.mediaplayer.DownloadQuality;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.myvideo.EpisodeParams;
import com.uc.browser.media.myvideo.LocalVideoManager;
import com.uc.browser.media.myvideo.MyVideoUtils;
import com.uc.browser.media.myvideo.ScanCallback;
import com.uc.browser.media.myvideo.data.DownloadTaskInfo;
import com.uc.browser.media.myvideo.data.status.result.DownloadResult;
import com.uc.browser.media.myvideo.download.DownloadConfig;
import com.uc.browser.media.myvideo.download.DownloadTaskManager;
import com.uc.browser.media.myvideo.manager.download.task.DownloadScheduler;
import com.uc.browser.media.myvideo.manager.download.task.DownloadState;
import com.uc.browser.media.service.MediaSyncHandler;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.ButtonDialogListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The way into my-video's downloads and stores for the media handler, the player and the
 * my-video windows.
 */
public final class DownloadTaskStore {
    /** A failed download is retried this many times by checkFailedTasks. */
    private static final int MAX_RETRY = 3;
    /**
     * Guarded by the class lock that getInstance takes.
     */
    private static DownloadTaskStore instance;

    private DownloadTaskStore() {
    }

    public static synchronized DownloadTaskStore getInstance() {
        if (instance == null) {
            instance = new DownloadTaskStore();
        }
        return instance;
    }

    /**
     * Looked up again on each call rather than cached.
     */
    private static VideoDownloadManager downloads() {
        return MyVideoServices.getDownloadManager();
    }

    /** Clears the selection marks the download dialogs left on the groups. */
    public void reset() {
        // Only groups are cleared, not episodes. The loop runs over a copy, but the flags are set
        // on the shared objects.
        for (Object item : new ArrayList(downloads().getDownloadGroupStore().data.items)) {
            ((DownloadTaskInfo) item).checked = false;
        }
    }

    /** Scans the device for videos; the my-video list takes the result. */
    public void scanDownloadedVideos() {
        // Groups whose localPath is set but no longer exists on disk are removed along with their
        // episodes, and groups with a null localPath are kept. Iterating a copy matters here,
        // since removeGroup deletes from the live list.
        for (Object item : new ArrayList(downloads().getSuccessGroupStore().data.items)) {
            DownloadTaskInfo info = (DownloadTaskInfo) item;
            if (info.localPath != null && !new File(info.localPath).exists()) {
                downloads().getSuccessGroupStore().removeGroup(info.groupId);
            }
        }
        // Saved once after the loop, even when nothing was removed.
        downloads().getSuccessGroupStore().save();
        LocalVideoManager.getInstance().startScan(new ScanCallback() {
            @Override
            public void onListReady(List list) {
                List videos = getVideoManager().dataSource.videos;
                // Locking the list lets readers that synchronize on the same list see either the
                // old contents or the new ones.
                synchronized (videos) {
                    videos.clear();
                    videos.addAll(list);
                }
                // Observers are told after the list lock is released.
                getVideoManager().notifyDataChanged();
            }
        });
    }

    /** Retries the failed downloads that have retries left. */
    public void checkFailedTasks() {
        boolean changed = false;
        for (Object item : new ArrayList(downloads().getDownloadGroupStore().data.items)) {
            DownloadTaskInfo info = (DownloadTaskInfo) item;
            // For example, an errored group with retryCount 2 becomes 3 and watting. If it fails
            // again it stays in error, since 3 is not below MAX_RETRY.
            if (info.downloadState == DownloadState.error.value && info.retryCount < MAX_RETRY) {
                info.retryCount++;
                info.downloadState = DownloadState.watting.value;
                changed = true;
            }
        }
        // Nothing is saved or dispatched unless at least one group was moved to watting.
        if (changed) {
            downloads().saveDownloadStates();
            DownloadScheduler.dispatch();
            downloads().notifyChanged();
        }
    }

    /** Where the download of the episode stands (a DownloadResult code). */
    public int getStatus(EpisodeParams episode) {
        if (episode == null) {
            return DownloadResult.none.code;
        }
        // The success store is checked first, so an episode matched in both stores reports
        // success.
        if (findGroup(downloads().getSuccessGroupStore().data.items, episode) != null) {
            return DownloadResult.success.code;
        }
        DownloadTaskInfo running = findGroup(downloads().getDownloadGroupStore().data.items, episode);
        if (running == null) {
            return DownloadResult.none.code;
        }
        // Any state other than error in the running store, pause included, reports downloading.
        return running.downloadState == DownloadState.error.value ? DownloadResult.failed.code : DownloadResult.downloading.code;
    }

    private static DownloadTaskInfo findGroup(List groups, EpisodeParams episode) {
        for (Object item : new ArrayList(groups)) {
            DownloadTaskInfo info = (DownloadTaskInfo) item;
            // A video match needs a positive videoId and the same episode index; an equal page URL
            // alone also matches. For example, an episode with videoId 0 and pageUrl "p" matches
            // only groups whose pageUrl is "p". The first match in list order wins.
            boolean sameVideo = episode.videoId > 0 && info.videoId == episode.videoId && info.episodeIndex == episode.episodeIndex;
            boolean samePage = episode.pageUrl != null && episode.pageUrl.equals(info.pageUrl);
            if (sameVideo || samePage) {
                return info;
            }
        }
        return null;
    }

    /** Adds a download of the url into the video download folder; returns its group. */
    public static DownloadTaskInfo addDownload(String title, String url, String pageUrl, int videoType) {
        return downloads().addDownload(title, url, pageUrl, com.uc.base.system.SystemPaths.getVideoDownloadPath(), videoType);
    }

    public static boolean hasEnoughSpace() {
        return MyVideoUtils.hasEnoughSpace();
    }

    /** Space is getting short: less than twice the minimum is free. */
    public static boolean shouldShowSpaceTip() {
        // For example, with a minimum of 100 and 150 free, 150 < 200 and the tip shows.
        return MyVideoUtils.getFreeSpaceForDownload() < 2 * MyVideoUtils.getMinFreeSpace();
    }

    /** The dialog telling that the storage is full; its listener decides what happens next. */
    public static ButtonDialogListener createNoSpaceDialog(Context context) {
        ButtonDialogListener dialog = new ButtonDialogListener(context);
        dialog.setMessageString(ThemeResources.getString(2513));
        return dialog;
    }

    /** Opens the my-video window; from says where from (a number, as in message 1685's arg1). */
    public static void openManagePage(String from) {
        ServiceRegistry registry = MediaSyncHandler.serviceRegistry;
        // Without a registry, no message is sent and nothing opens.
        if (registry != null) {
            int arg1;
            try {
                // For example, " 3 " becomes 3, while null or text that isn't a number becomes 0.
                arg1 = from == null ? 0 : Integer.parseInt(from.trim());
            } catch (NumberFormatException e) {
                arg1 = 0;
            }
            registry.sendMessage(MessageIds.SHOW_WINDOW, arg1, 0, null);
        }
    }

    /** Resumes the paused and failed downloads (of the page, when one is given). */
    public static void continueTasks(String pageUrl) {
        boolean changed = false;
        for (Object item : new ArrayList(downloads().getDownloadGroupStore().data.items)) {
            DownloadTaskInfo info = (DownloadTaskInfo) item;
            DownloadState state = DownloadState.fromValue(info.downloadState);
            // A null or empty pageUrl resumes every paused or errored group. Unlike
            // checkFailedTasks, this resets retryCount to 0, so automatic retries start over.
            if ((state == DownloadState.pause || state == DownloadState.error)
                    && (pageUrl == null || pageUrl.length() == 0 || pageUrl.equals(info.pageUrl))) {
                info.retryCount = 0;
                info.downloadState = DownloadState.watting.value;
                changed = true;
            }
        }
        if (changed) {
            downloads().saveDownloadStates();
            DownloadScheduler.dispatch();
            downloads().notifyChanged();
        }
    }

    public static MyVideoManager getVideoManager() {
        return MyVideoServices.getHistoryStore();
    }

    public static MyVideoManager getPlayRecordManager() {
        return MyVideoServices.getHistoryStore();
    }

    public static MyVideoState getState() {
        return MyVideoState.getInstance();
    }

    public static DownloadConfig getDownloadConfig() {
        return DownloadConfig.getInstance();
    }

    public static DownloadTaskManager getTaskManager() {
        return DownloadTaskManager.getInstance();
    }

    /** The finished downloads as the player's episode source. */
    public static DownloadSuccessGroupStore getCacheManager() {
        return downloads().getSuccessGroupStore();
    }

    /** The ids of the finished download groups. */
    public static Set getGroupRegistry() {
        Set ids = new HashSet();
        for (Object item : new ArrayList(downloads().getSuccessGroupStore().data.items)) {
            // Ids are cast to int before boxing, so the set holds Integer values and lookups must
            // use Integer.
            ids.add(Integer.valueOf((int) ((DownloadTaskInfo) item).groupId));
        }
        return ids;
    }

    public static List getFinishedDownloads() {
        // A new list, but the DownloadTaskInfo objects in it are the stored ones.
        return new ArrayList(downloads().getSuccessGroupStore().data.items);
    }

    public static LocalVideoManager getLocalVideoManager() {
        return LocalVideoManager.getInstance();
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getAppContext();
        // With no application context this returns null, and the quality getter and setter then
        // fall back to the default or do nothing.
        return context == null ? null : context.getSharedPreferences("myvideo", Context.MODE_PRIVATE);
    }

    /** The quality new downloads take; high unless one was chosen. */
    public static DownloadQuality getDownloadQuality() {
        SharedPreferences prefs = prefs();
        // The stored ordinal is range-checked, so a stored -1, for example, yields high.
        int ordinal = prefs == null ? DownloadQuality.high.ordinal() : prefs.getInt("download_quality", DownloadQuality.high.ordinal());
        DownloadQuality[] values = DownloadQuality.values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : DownloadQuality.high;
    }

    private static void setDownloadQuality(DownloadQuality quality) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes asynchronously; without a context the choice is silently dropped.
            prefs.edit().putInt("download_quality", quality.ordinal()).apply();
        }
    }

    public static void setQualityNormal() {
        setDownloadQuality(DownloadQuality.normal);
    }

    public static void setQualityHigh() {
        setDownloadQuality(DownloadQuality.high);
    }

    public static void setQualitySuperHigh() {
        setDownloadQuality(DownloadQuality.superHigh);
    }
}
