package com.uc.browser.media.mediaplayer;

/**
 * Asks for the play URIs of an episode, or its qualities.
 */
public class EpisodeRequest extends PlayerRequest {
    public PlayerSourceType sourceType;
    public DownloadQuality quality;
    /** The page whose video is resolved. */
    public String url;

    public EpisodeRequest() {
        requestType = PlayerSourceKind.EPISODES;
        kind = PlayerSourceKind.episodes;
    }
}
