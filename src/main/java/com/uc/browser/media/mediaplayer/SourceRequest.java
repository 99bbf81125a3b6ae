package com.uc.browser.media.mediaplayer;

/**
 * Asks for the episode list of a page, or for backup URLs of a video (kind BACKUP).
 */
public class SourceRequest extends PlayerRequest {
    /** The video URL backups are asked for. */
    public String url;
    public int videoId;
    public EpisodeDescribeID episodeId;
    /** Told of backup URLs. */
    public SourceListener listener;
    /**
     * Handed back with the answer: the SourceCallback of a backup request, or the
     * EpisodeSourceCallback of an episode-list request.
     */
    public Object callback;

    public SourceRequest() {
        requestType = PlayerSourceKind.SOURCE;
    }
}
