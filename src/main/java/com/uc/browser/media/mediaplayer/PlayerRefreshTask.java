/*
 * Runnable that refreshes the player's stored batteryLevel from getBatteryLevel each time it runs.
 */
package com.uc.browser.media.mediaplayer;

final class PlayerRefreshTask implements Runnable {
    final VideoPlayerBase player;

    PlayerRefreshTask(VideoPlayerBase videoPlayer) {
        this.player = videoPlayer;
    }

    @Override
    public final void run() {
        this.player.batteryLevel = this.player.getBatteryLevel();
    }
}
