package com.uc.browser.media.mediaplayer;

/**
 * Asks for the episode list of a page (callback), or, as a FlvRequest, for its play URIs and
 * qualities.
 */
public class EpisodeRequest extends PlayerRequest {
    /** Told of an episode list. */
    public interface Callback {
        void onEpisodesLoaded(EpisodeRequest request, PlayerHost episodes);

        void onEpisodesFailed();
    }

    public PlayerSourceType sourceType;
    /** Paging of an episode-list request. */
    public int type;
    public int pageIndex;
    public int pageSize;
    public Callback callback;
    public DownloadQuality quality;
    /** The page whose video is resolved. */
    public String url;

    public EpisodeRequest() {
        requestType = PlayerSourceKind.EPISODES;
        kind = PlayerSourceKind.episodes;
    }
}
