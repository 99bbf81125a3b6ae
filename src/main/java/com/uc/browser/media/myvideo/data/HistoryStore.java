/*
 * Gives the player lookups over two play histories: the video list it shares with the download
 * task store's video manager, and an episode list it loads itself from PrefStore when built.
 * Lookups walk the video list from its end, so the record added last wins, and findRecord tries
 * the page url before the video id. fillRecord copies a task into a record, and save writes both
 * lists back.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.browser.PrefStore;
import com.uc.browser.media.mediaplayer.MediaTask;
import com.uc.browser.media.myvideo.manager.DownloadTaskStore;
import com.uc.browser.media.myvideo.model.EpisodeHistoryItem;
import com.uc.browser.media.myvideo.model.PlayRecord;

import java.util.ArrayList;

/**
 * The play history as the player keeps it: the played videos (the my-video manager's list, under
 * "video_history") and the played episodes (under "episodes_history"), both in PrefStore.
 */
public final class HistoryStore {
    /** The played episodes, stored like EpisodesPlayHistoryData. */
    public static final class EpisodeHistory extends Quake {
        static final int structId = 30692822;
        public final ArrayList items = new ArrayList();

        @Override
        protected Struct createStruct() {
            return new Struct("EpisodesPlayHistoryData", structId);
        }

        @Override
        protected Quake createQuake(int id) {
            return id == structId ? new EpisodeHistory() : null;
        }

        @Override
        protected boolean serializeTo(Struct struct) {
            putList(struct, 1, items);
            return true;
        }

        @Override
        protected boolean parseFrom(Struct struct) {
            // A null struct counts as success and leaves the items as they were.
            if (struct == null) {
                return true;
            }
            items.clear();
            items.addAll(getList(struct, 1, new EpisodeHistoryItem()));
            return true;
        }
    }

    public final PrefStore storage;
    public final VideoHistoryData playHistory;
    public final EpisodeHistory episodeHistory = new EpisodeHistory();

    HistoryStore() {
        storage = PrefStore.getInstance();
        // Holds the video manager's own recordList object, so changes made through either side
        // land in the same list; QualityHelper reads it too.
        playHistory = DownloadTaskStore.getVideoManager().recordList;
        storage.load("my_video", "episodes_history", episodeHistory);
    }

    public boolean hasPlayedEpisode(int videoId, int episodeIndex) {
        for (Object o : episodeHistory.items) {
            EpisodeHistoryItem item = (EpisodeHistoryItem) o;
            if (item.videoId == videoId && item.episodeIndex == episodeIndex) {
                return true;
            }
        }
        return false;
    }

    public PlayRecord findById(int videoId) {
        // Walks from the end so the latest-added record for the id is returned.
        for (int i = playHistory.items.size() - 1; i >= 0; i--) {
            PlayRecord record = (PlayRecord) playHistory.items.get(i);
            if (record.videoId == videoId) {
                return record;
            }
        }
        return null;
    }

    public PlayRecord findByPageUrl(String pageUrl) {
        if (pageUrl == null) {
            return null;
        }
        for (int i = playHistory.items.size() - 1; i >= 0; i--) {
            PlayRecord record = (PlayRecord) playHistory.items.get(i);
            if (pageUrl.equals(record.pageUrl)) {
                return record;
            }
        }
        return null;
    }

    /** The record of the task: by its page, else by its video id. */
    public PlayRecord findRecord(MediaTask task) {
        if (task == null) {
            return null;
        }
        PlayRecord record = findByPageUrl(task.pageUrl);
        // The id fallback runs only when no page matched and the id is positive, so a task with id
        // 0 and an unknown page gives null.
        if (record == null && task.videoId > 0) {
            record = findById(task.videoId);
        }
        return record;
    }

    public static PlayRecord fillRecord(MediaTask task, PlayRecord record) {
        record.videoId = task.videoId;
        record.episodeIndex = task.episodeIndex;
        record.title = task.title;
        record.pageUrl = task.pageUrl;
        record.url = task.getPlayUri();
        // Keeps the quality as its ordinal, with 0 for no quality; QualityHelper turns it back
        // into a DownloadQuality, so a task without quality later reads back as the first value.
        record.quality = task.quality == null ? 0 : task.quality.ordinal();
        // Set to the current time in milliseconds, not a duration.
        record.playTime = System.currentTimeMillis();
        return record;
    }

    public boolean save() {
        // Uses & rather than && so the episode list is written even when the first write fails;
        // the result is true only when both writes succeed.
        return storage.write("my_video", "video_history", playHistory)
                & storage.write("my_video", "episodes_history", episodeHistory);
    }
}
