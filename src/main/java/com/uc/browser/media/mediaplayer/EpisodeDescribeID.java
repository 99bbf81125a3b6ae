package com.uc.browser.media.mediaplayer;

/**
 * Identifies one episode of a video for the episode and source requests.
 */
public class EpisodeDescribeID {
    public int videoId;
    public int sourceId;
    public int episodeIndex;
    public int taskId;
    public int episodeId;
    public int courseId;
}
