package com.uc.browser.media.myvideo.manager;

import com.uc.browser.PrefStore;
import com.uc.browser.media.myvideo.data.VideoHistoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * The my-video manager: the play history (kept under "my_video" in PrefStore), the list of videos
 * found on the device, and the observers told when the downloads or the list change.
 */
public final class MyVideoManager {
    /** The videos found on the device (VideoItem), as the last scan left them. */
    public static final class DataSource {
        public final List videos = new ArrayList();
    }

    PrefStore store;
    public final VideoHistoryData recordList = new VideoHistoryData();
    public final DataSource dataSource = new DataSource();
    private final List observers = new ArrayList();

    MyVideoManager() {
        store = PrefStore.getInstance();
        store.load("my_video", "video_history", recordList);
    }

    public boolean save() {
        return store.write("my_video", "video_history", recordList);
    }

    public void addObserver(ObservableVideoManager observer) {
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void removeObserver(ObservableVideoManager observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    public void notifyDataChanged() {
        List snapshot;
        synchronized (observers) {
            snapshot = new ArrayList(observers);
        }
        for (Object observer : snapshot) {
            ((ObservableVideoManager) observer).onStatusChanged();
        }
    }

    /** The finished downloads and the videos found on the device. */
    public int getCachedVideoCount() {
        return MyVideoServices.getDownloadManager().getSuccessGroupStore().data.items.size()
                + dataSource.videos.size();
    }
}
