package com.uc.browser.media.myvideo.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * The store of the finished video downloads, kept under "my_video" in PrefStore.
 */
public final class DownloadSuccessGroupStore extends DownloadGroupStore {
    DownloadSuccessGroupStore() {
        super("video_download_success_group");
    }

    /** This store as the player's cache model. */
    public DownloadSuccessGroupStore getTaskModel() {
        return this;
    }

    /** All downloaded episodes. */
    public synchronized List getAllTasks() {
        return new ArrayList(data.episodes);
    }
}
