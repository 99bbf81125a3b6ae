package com.uc.browser.media.mediaplayer;

/**
 * Plays the preloaded next item when the current one completes.
 */
final class PreloadPlayTask implements Runnable {
    final VideoPlayerBase player;

    PreloadPlayTask(VideoPlayerBase player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (!player.released) {
            player.playPreloaded();
        }
    }
}
