package com.uc.browser.media.mediaplayer;

import java.util.HashMap;

/**
 * Told of the answers to the player's source requests.
 */
public interface EpisodeSourceCallback {
    void onEpisodeSourceLoaded(SourceRequest request, PlayerHost source);

    void onRequestResult(EpisodeRequest request, HashMap response);

    void onRequestError(EpisodeRequest request, int response);

    void onPlayFinished();
}
