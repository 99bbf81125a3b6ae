/*
 * Builds a local PlayerHost from download records. It keeps every record that shares the played
 * task's video id, has the task's id as its group, or shares its page url. It orders them by
 * episodeIndex and numbers the resulting MediaItems from 1. It returns null when either input is
 * null or nothing matches.
 */
package com.uc.browser.media.myvideo.store;

import com.uc.browser.media.mediaplayer.MediaItem;
import com.uc.browser.media.mediaplayer.MediaTask;
import com.uc.browser.media.mediaplayer.PlayerHost;
import com.uc.browser.media.mediaplayer.EpisodeSourceType;
import com.uc.browser.media.myvideo.data.DownloadTaskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds the episode list of a downloaded video from the downloaded episodes: those of the same
 * video (or the same page), by episode index.
 */
public final class CachedEpisodeLoader {
    private CachedEpisodeLoader() {
    }

    public static PlayerHost load(List tasks, MediaTask task) {
        if (tasks == null || task == null) {
            return null;
        }
        List episodes = new ArrayList();
        for (Object o : tasks) {
            DownloadTaskInfo info = (DownloadTaskInfo) o;
            // The positive-id checks keep a task whose videoId or taskId is 0 from matching every
            // record that also carries 0.
            boolean sameVideo = task.videoId > 0 && info.videoId == task.videoId;
            boolean sameGroup = task.taskId > 0 && info.groupId == task.taskId;
            boolean samePage = task.pageUrl != null && task.pageUrl.equals(info.pageUrl);
            if (sameVideo || sameGroup || samePage) {
                episodes.add(info);
            }
        }
        if (episodes.isEmpty()) {
            return null;
        }
        Collections.sort(episodes, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                // Sorts by ascending episodeIndex; for example, downloads with indexes 7, 2, 5
                // come out as 2, 5, 7.
                return ((DownloadTaskInfo) a).episodeIndex - ((DownloadTaskInfo) b).episodeIndex;
            }
        });
        PlayerHost host = new PlayerHost();
        host.type = EpisodeSourceType.local;
        host.videoId = task.videoId;
        List items = new ArrayList();
        // Item index is the 1-based position after sorting, not the episode number. Downloads of
        // episodes 2, 5, 7 become items 1, 2, 3, and with task.episodeIndex 5 the selectedIndex is
        // 2.
        int index = 1;
        for (Object o : episodes) {
            DownloadTaskInfo info = (DownloadTaskInfo) o;
            MediaItem item = new MediaItem();
            item.index = index;
            item.videoId = info.videoId;
            item.title = info.title;
            // Prefers localPath and falls back to filePath only when localPath is null.
            item.url = info.localPath != null ? info.localPath : info.filePath;
            item.pageUrl = info.pageUrl;
            item.cached = true;
            items.add(item);
            // If several records share the task's episodeIndex, the last one in sorted order wins.
            // If none does, selectedIndex keeps whatever PlayerHost starts with.
            if (info.episodeIndex == task.episodeIndex) {
                host.selectedIndex = index;
            }
            index++;
        }
        host.items = items;
        return host;
    }
}
