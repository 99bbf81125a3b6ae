/*
 * Asks again for the episode source, using the failed request's quality and the player's current
 * play origin, unless the player was released before this runs.
 */
package com.uc.browser.media.mediaplayer;

/**
 * Asks again for the episode source a failed request wanted.
 */
final class EpisodeRetryCallback implements Runnable {
    final VideoPlayerBase player;
    final EpisodeRequest request;

    EpisodeRetryCallback(VideoPlayerBase player, EpisodeRequest request) {
        this.player = player;
        this.request = request;
    }

    @Override
    public void run() {
        if (!player.released) {
            player.requestSource(PlayerSourceType.SELECT_EPISODES, request.quality, player.getPlayFrom());
        }
    }
}
