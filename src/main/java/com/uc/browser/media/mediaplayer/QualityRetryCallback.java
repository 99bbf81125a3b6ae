/*
 * Asks the player for a SWITCH_QUALITY source at the quality the stored EpisodeRequest carried,
 * marked as coming from a quality switch.
 */
package com.uc.browser.media.mediaplayer;

import com.uc.browser.media.source.PlayFrom;

/**
 * Asks again for the quality a failed switch wanted.
 */
final class QualityRetryCallback implements Runnable {
    final VideoPlayerBase player;
    final EpisodeRequest request;

    QualityRetryCallback(VideoPlayerBase player, EpisodeRequest request) {
        this.player = player;
        this.request = request;
    }

    @Override
    public void run() {
        // A player released before this runs gets no request.
        if (!player.released) {
            player.requestSource(PlayerSourceType.SWITCH_QUALITY, request.quality, PlayFrom.swtichQuality);
        }
    }
}
