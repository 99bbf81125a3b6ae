package com.uc.browser.media.mediaplayer;

/**
 * Passes the start, stop and end of playback on to the player.
 */
final class PlayerEventCallback implements PlayerEventListener {
    final VideoPlayerBase player;

    PlayerEventCallback(VideoPlayerBase player) {
        this.player = player;
    }

    @Override
    public void onStart() {
        player.onPlayStarted();
    }

    @Override
    public void onStop() {
        player.stopAndReset();
    }

    @Override
    public void onFinish() {
        player.onPlayFinished();
    }
}
