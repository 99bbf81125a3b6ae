/*
 * Persists download groups and their episodes in PrefStore under the "my_video" namespace and a
 * per-instance key. The data is loaded once at construction and written back only by save or
 * commit. Groups live in data.items and episodes in data.episodes, and each episode is also
 * attached to the tasks list of the group with the same groupId, both after loading and in
 * addEpisode. Lookups are linear scans by groupId.
 */
package com.uc.browser.media.myvideo.manager;

import com.uc.browser.PrefStore;
import com.uc.browser.media.myvideo.data.DownloadEpisodeInfo;
import com.uc.browser.media.myvideo.data.DownloadSuccessGroupData;
import com.uc.browser.media.myvideo.data.DownloadTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The store of the running video downloads: their groups and episodes, kept under "my_video" in
 * PrefStore.
 */
public class DownloadGroupStore {
    PrefStore store;
    final String key;
    /**
     * Public, and read directly by DownloadTaskStore, which copies its lists before iterating over
     * them.
     */
    public DownloadSuccessGroupData data = new DownloadSuccessGroupData();

    DownloadGroupStore() {
        // Subclasses pass their own key, so they share the "my_video" namespace but not the entry.
        this("video_download_group");
    }

    DownloadGroupStore(String key) {
        this.key = key;
        this.store = PrefStore.getInstance();
        this.store.load("my_video", key, this.data);
        // Rebuilds the group-to-episode links after loading. An episode whose groupId matches no
        // group stays in data.episodes but is attached to no group.
        for (Object episode : data.episodes) {
            DownloadTaskInfo group = getGroup(((DownloadTaskInfo) episode).groupId);
            if (group != null) {
                group.tasks.add(episode);
            }
        }
    }

    /**
     * Returns the first group with that id, or null if none matches.
     */
    public final synchronized DownloadTaskInfo getGroup(long groupId) {
        for (Object item : data.items) {
            if (((DownloadTaskInfo) item).groupId == groupId) {
                return (DownloadTaskInfo) item;
            }
        }
        return null;
    }

    /** The episodes of the group, in the order they were added. */
    public final synchronized List getEpisodes(long groupId) {
        List episodes = new ArrayList();
        for (Object item : data.episodes) {
            if (((DownloadTaskInfo) item).groupId == groupId) {
                episodes.add(item);
            }
        }
        return episodes;
    }

    public final synchronized void addGroup(DownloadTaskInfo group) {
        // A second group with an id already present is dropped, and the stored group object is
        // kept.
        if (getGroup(group.groupId) == null) {
            data.items.add(group);
        }
    }

    public final synchronized void addEpisode(DownloadEpisodeInfo episode) {
        // The episode is stored even when its group is absent, so getEpisodes still finds it
        // later.
        data.episodes.add(episode);
        DownloadTaskInfo group = getGroup(episode.groupId);
        if (group != null) {
            group.tasks.add(episode);
        }
    }

    public final synchronized void removeGroup(long groupId) {
        GroupDataUtil.removeGroup(data, groupId);
    }

    public final synchronized boolean save() {
        return store.write("my_video", key, data);
    }

    /**
     * Gives the same result as save; the lock is taken inside save.
     */
    public final boolean commit() {
        return save();
    }
}
