package com.uc.browser.media.mediaplayer;

/**
 * Reads the battery level off the main thread into the player's cache.
 */
final class BatteryReadTask implements Runnable {
    final VideoPlayerBase player;

    BatteryReadTask(VideoPlayerBase player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.batteryLevel = player.readBatteryLevel();
    }
}
