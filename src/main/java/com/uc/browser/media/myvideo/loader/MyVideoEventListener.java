package com.uc.browser.media.myvideo.loader;

import com.uc.browser.media.mediaplayer.VideoKey;
import com.uc.browser.media.myvideo.ad.AdItemList;

import java.io.File;

/**
 * Hears what the my-video loaders bring: images for items, and the ad list of a video. A listener
 * takes the events it needs.
 */
public interface MyVideoEventListener {
    /** target: the view the image was asked for. */
    default void onImageLoaded(File image, Object target) {
    }

    default void onAdListLoaded(VideoKey videoKey, AdItemList adItemList) {
    }

    default void onLoadFailed() {
    }
}
