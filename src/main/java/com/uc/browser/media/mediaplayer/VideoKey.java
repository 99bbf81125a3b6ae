package com.uc.browser.media.mediaplayer;

/**
 * Names one video for the my-video loaders: its title and play URL.
 */
public final class VideoKey {
    public final String title;
    public final String videoUrl;

    public VideoKey(String title, String videoUrl) {
        this.title = title;
        this.videoUrl = videoUrl;
    }
}
