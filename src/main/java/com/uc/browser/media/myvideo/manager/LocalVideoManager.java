/*
 * Presents the download manager, looked up through MyVideoServices on first use, as a VideoStore
 * whose keys are parsed into group ids. It deletes groups from the download store and from the
 * success store, renames a group in whichever store holds it, and moves a download between paused,
 * waiting and running, then requests its source. Each change saves the affected store and calls
 * notifyChanged on the manager. The listener methods do nothing here, and reload only hands the
 * owner to the manager.
 */
package com.uc.browser.media.myvideo.manager;

import com.MelvaLor.model.StatsModel;
import com.uc.base.wa.StatEvent;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.browser.media.myvideo.MyVideoKeys;
import com.uc.browser.media.myvideo.MyVideoPlaylist;
import com.uc.browser.media.myvideo.MyVideoUtils;
import com.uc.browser.media.myvideo.PageVideoDetails;
import com.uc.browser.media.myvideo.data.DownloadEpisodeInfo;
import com.uc.browser.media.myvideo.data.DownloadTaskInfo;
import com.uc.browser.media.myvideo.manager.download.source.SourceRequester;
import com.uc.browser.media.myvideo.manager.download.source.SourceState;
import com.uc.browser.media.myvideo.manager.download.task.DownloadScheduler;
import com.uc.browser.media.myvideo.manager.download.task.DownloadState;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.stats.core.StatsManager;

import java.util.ArrayList;
import java.util.List;

public final class LocalVideoManager implements VideoStore {
    private VideoDownloadManager manager = null;
    private ObservableVideoManager owner = null;

    public LocalVideoManager(ObservableVideoManager observableVideoManager) {
        this.owner = observableVideoManager;
        // Runs reload at construction so the manager receives this owner before any other call.
        reload();
    }

    @Override
    public final void reload() {
        // getManager resolves the manager first if needed, and the owner is then stored on it.
        getManager().owner = this.owner;
    }

    /**
     * Does nothing; CombinedVideoManager keeps the listeners itself.
     */
    @Override
    public final void addListener(ObservableVideoManager observableVideoManager) {
    }

    @Override
    public final void removeListener(ObservableVideoManager observableVideoManager) {
    }

    @Override
    public final List listSortedByScore() {
        // The call makes sure the manager field is set before the static list is built.
        getManager();
        return VideoDownloadManager.buildScoreList();
    }

    @Override
    public final List listSortedByTime() {
        getManager();
        return VideoDownloadManager.buildTimeList();
    }

    /**
     * Keys without a positive group id, or with no stored group, are skipped. Commit, list-cache
     * refresh, playlist refresh and notification run once after the loop, and only when keys is
     * non-null.
     */
    @Override
    public final void deleteGroups(List keys, boolean deleteFiles) {
        VideoDownloadManager downloadManager = getManager();
        // The group store comes from the service's download manager; deleted groups and their
        // tasks are removed from it.
        DownloadGroupStore groupStore = MyVideoServices.getDownloadManager().getDownloadGroupStore();
        if (keys != null) {
            List paths = new ArrayList();
            for (String key : (List<String>) keys) {
                long groupId = MyVideoKeys.parseGroupId(key);
                if (groupId > 0) {
                    DownloadTaskInfo info = groupStore.getGroup(groupId);
                    if (info != null) {
                        // m3u8Group is 1 only for videoType 2. Such groups never pass true to
                        // removeTask; when deleteFiles is set, their file path is collected instead.
                        int m3u8Group = info.videoType == 2 ? 1 : 0;
                        for (DownloadEpisodeInfo episode : (List<DownloadEpisodeInfo>) groupStore.getEpisodes(groupId)) {
                            MyVideoServices.getDownloadManager().getTaskManager().removeTask(MyVideoKeys.getTaskKey(episode), deleteFiles && m3u8Group == 0);
                        }
                        if (m3u8Group != 0 && deleteFiles) {
                            paths.add(info.filePath);
                        }
                        // The group is removed only after all of its episode tasks have been
                        // removed.
                        groupStore.removeGroup(groupId);
                    }
                }
            }
            // Collected paths go to scheduleDelete as one batch.
            if (!paths.isEmpty()) {
                MyVideoUtils.scheduleDelete(paths);
            }
            // Commit, refreshes and notify run even when every key was skipped, as long as keys is
            // non-null.
            groupStore.commit();
            MyVideoServices.getDownloadManager().getListCache().refresh();
            MyVideoPlaylist.getInstance();
            MyVideoPlaylist.refresh();
            downloadManager.notifyChanged();
        }
    }

    /**
     * Works on the success-group store. With deleteFiles set, paths are collected: for videoType 2 the group
     * path plus the built path when it is non-empty, otherwise every episode path. The group is
     * removed whether or not deleteFiles is set.
     */
    @Override
    public final void deleteEpisodes(List keys, boolean deleteFiles) {
        VideoDownloadManager downloadManager = getManager();
        if (keys != null) {
            List paths = new ArrayList();
            for (String key : (List<String>) keys) {
                long groupId = MyVideoKeys.parseGroupId(key);
                if (groupId > 0) {
                    // Only the success-group store is searched, so a key whose group exists only
                    // in the download store is skipped.
                    DownloadTaskInfo info = downloadManager.getSuccessGroupStore().getGroup(groupId);
                    if (info != null) {
                        int m3u8Group = info.videoType == 2 ? 1 : 0;
                        if (deleteFiles) {
                            if (m3u8Group != 0) {
                                paths.add(info.filePath);
                                // Besides the group path, a second path is built from the group
                                // path and title and is deleted only when it is non-empty.
                                String buildM3u8Path = MyVideoUtils.buildM3u8Path(info.filePath, info.title);
                                if (StringUtil.isNotEmpty(buildM3u8Path)) {
                                    paths.add(buildM3u8Path);
                                }
                            } else {
                                for (DownloadEpisodeInfo episode : (List<DownloadEpisodeInfo>) downloadManager.getSuccessGroupStore().getEpisodes(groupId)) {
                                    paths.add(episode.filePath);
                                }
                            }
                        }
                        // The group is removed from the store's data directly, and the single save
                        // after the loop writes all the removals.
                        GroupDataUtil.removeGroup(downloadManager.getSuccessGroupStore().data, groupId);
                    }
                }
            }
            if (!paths.isEmpty()) {
                MyVideoUtils.scheduleDelete(paths);
            }
            // The save and notify run once even when no key matched a group.
            downloadManager.getSuccessGroupStore().save();
            downloadManager.notifyChanged();
        }
    }

    /**
     * Looks in the success store first and then in the download store; inDownloadStore records which store to
     * save. The new title goes through truncateTitle before the empty check. An empty result shows
     * a toast and keeps the old title, but the store is still saved and the change still notified.
     */
    @Override
    public final void rename(String key, String title) {
        DownloadTaskInfo info;
        long groupId = MyVideoKeys.parseGroupId(key);
        // A key without a positive group id does nothing, with no toast and no save.
        if (groupId > 0) {
            VideoDownloadManager downloadManager = getManager();
            info = downloadManager.getSuccessGroupStore().getGroup(groupId);
            boolean inDownloadStore = false;
            if (info == null) {
                info = downloadManager.getDownloadGroupStore().getGroup(groupId);
                inDownloadStore = true;
            }
            if (info != null) {
                title = MyVideoUtils.truncateTitle(title);
                if (info == null) {
                    ThemeManager.getInstance().getTheme();
                    String message = ThemeResources.getString(2539);
                    ToastManager.getInstance().show(message, 0);
                } else if (StringUtil.isEmpty(title)) {
                    ThemeManager.getInstance().getTheme();
                    String message = ThemeResources.getString(2540);
                    ToastManager.getInstance().show(message, 0);
                } else {
                    info.title = title;
                }
                // A group found only in the download store saves that store; a group from the
                // success store also passes the title to updateTitle before that store is saved.
                if (inDownloadStore) {
                    downloadManager.getDownloadGroupStore().save();
                } else {
                    downloadManager.updateTitle(groupId, title);
                    downloadManager.getSuccessGroupStore().save();
                }
                downloadManager.notifyChanged();
            }
        }
    }

    @Override
    public final int count() {
        return getManager().getCount();
    }

    @Override
    public final void toggleState(String key) {
        long groupId = MyVideoKeys.parseGroupId(key);
        if (groupId > 0) {
            VideoDownloadManager downloadManager = getManager();
            // Only groups in the download store can be toggled; a key for a finished group in the
            // success store does nothing.
            DownloadTaskInfo info = downloadManager.getDownloadGroupStore().getGroup(groupId);
            if (info != null) {
                new StringBuilder("groupId: ").append(info.groupId).append("title: ").append(info.title).append(" orginal state: ")
                        .append(DownloadState.fromValue(info.downloadState));
                // Resuming from pause or error starts the retry count again from 0.
                if (info.downloadState == DownloadState.pause.value || info.downloadState == DownloadState.error.value) {
                    info.retryCount = 0;
                }
                // Statistics are recorded only when leaving the error state: videoType 2 and
                // videoType 0 add different custom stats, type 0 also commits a log event, and
                // other types record nothing.
                if (info.downloadState == DownloadState.error.value) {
                    int videoType = info.videoType;
                    if (2 == videoType) {
                        StatsModel.addCustomStats("video_dy123");
                    } else if (videoType == 0) {
                        StatsModel.addCustomStats("video_dy122");
                        StatEvent event = MediaLogHelper.createEvent("ac_rt");
                        StatsManager.getInstance().commit(event);
                    }
                }
                downloadManager.saveDownloadStates();
                // States that match neither branch below end as none.
                DownloadState destState = DownloadState.none;
                DownloadState currentState = DownloadState.fromValue(info.downloadState);
                // Downloading or waiting becomes pause. Pause or error becomes downloading when
                // DownloadScheduler.canStartDownload allows it and waiting when it does not. For
                // example, a paused group with no free slot becomes waiting.
                if (currentState != DownloadState.downloading && currentState != DownloadState.watting) {
                    if (currentState == DownloadState.pause || currentState == DownloadState.error) {
                        if (DownloadScheduler.canStartDownload()) {
                            destState = DownloadState.downloading;
                        } else {
                            destState = DownloadState.watting;
                        }
                    }
                } else {
                    destState = DownloadState.pause;
                }
                new StringBuilder("groupId: ").append(info.groupId).append("title: ").append(info.title).append(" dest state: ")
                        .append(destState);
                // The new state is saved before dispatch so that the scheduler sees it.
                info.downloadState = destState.value;
                downloadManager.saveDownloadStates();
                DownloadScheduler.dispatch();
                // Pause removes the group from the download queue, and waiting returns at once
                // without touching the source. Other states continue to the source check.
                switch (destState) {
                    case pause:
                        downloadManager.getDownloadQueue().tasks.remove(info);
                        break;
                    case watting:
                        return;
                    default:
                        break;
                }
                // When the source is already downloading or failed while downloading, the download
                // is started directly and no new source request is made.
                if (info.sourceState == SourceState.downloading.value || info.sourceState == SourceState.downloadError.value) {
                    downloadManager.startDownload(info);
                    return;
                }
                downloadManager.saveSourceStates();
                SourceState noneState = SourceState.none;
                SourceState sourceState = SourceState.fromValue(info.sourceState);
                // A failed request is retried as an FLV request; other states are kept.
                info.sourceState = (sourceState == SourceState.requestError ? SourceState.requestingFlv : sourceState).value;
                downloadManager.saveSourceStates();
                // Any other source state is saved and a new source request is sent for the group.
                SourceRequester.request(info);
            }
        }
    }

    @Override
    public final void updateCover(ServiceRegistry serviceRegistry, String key) {
        long groupId = MyVideoKeys.parseGroupId(key);
        // Keys without a positive group id are ignored.
        if (groupId > 0) {
            getManager();
            VideoDownloadManager.updateCover(serviceRegistry, groupId);
        }
    }

    @Override
    public final String getFilePath(String key) {
        long groupId = MyVideoKeys.parseGroupId(key);
        if (groupId > 0) {
            getManager();
            return VideoDownloadManager.getFilePath(groupId);
        }
        // Returning null for a non-group key lets CombinedVideoManager fall back to the secondary
        // store.
        return null;
    }

    @Override
    public final int countByFilter(PageVideoDetails filter) {
        // A result of 0 here makes CombinedVideoManager ask the secondary store instead.
        return getManager().countMatching(filter);
    }

    private VideoDownloadManager getManager() {
        // The service's download manager is looked up once and kept for later calls.
        if (this.manager == null) {
            this.manager = MyVideoServices.getDownloadManager();
        }
        return this.manager;
    }
}
