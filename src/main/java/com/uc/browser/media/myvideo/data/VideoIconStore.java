package com.uc.browser.media.myvideo.data;

import com.uc.browser.PrefStore;

/**
 * The icons of the my-video items, kept under "my_video" in PrefStore.
 */
public final class VideoIconStore {
    public PrefStore store;
    public final LocalVideoList icons = new LocalVideoList();

    public VideoIconStore() {
        store = PrefStore.getInstance();
        store.load("my_video", "video_icon", icons);
    }

    public boolean save() {
        return store.write("my_video", "video_icon", icons);
    }
}
