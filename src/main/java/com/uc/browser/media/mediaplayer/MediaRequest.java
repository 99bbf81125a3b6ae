package com.uc.browser.media.mediaplayer;

/**
 * Asks for the next video to play after the current page.
 */
final class MediaRequest extends PlayerRequest {
    /** 2 for a followed video, 1 otherwise. */
    int mode;
    EpisodeDescribeID episodeId;
    String nextPageUrl;
    EpisodeSourceCallback callback;
}
