/*
 * Runnable that calls performActiveCheck on the player, but only while isActive returns true;
 * otherwise the run does nothing.
 */
package com.uc.browser.media.mediaplayer;

final class PlayerCheckTask implements Runnable {
    final VideoPlayerBase player;

    PlayerCheckTask(VideoPlayerBase videoPlayer) {
        this.player = videoPlayer;
    }

    @Override
    public final void run() {
        if (this.player.isActive()) {
            this.player.performActiveCheck();
        }
    }
}
