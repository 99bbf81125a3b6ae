package com.uc.browser.media.myvideo.manager;

import com.uc.browser.PrefStore;
import com.uc.browser.media.myvideo.data.FavouriteVideoData;

/**
 * The store of the followed videos, kept under "my_video" in PrefStore.
 */
final class FavouriteVideoStore {
    PrefStore store;
    final FavouriteVideoData data = new FavouriteVideoData();

    FavouriteVideoStore() {
        store = PrefStore.getInstance();
        store.load("my_video", "video_favourite", data);
    }

    boolean save() {
        return store.write("my_video", "video_favourite", data);
    }
}
