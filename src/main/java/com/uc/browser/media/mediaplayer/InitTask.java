package com.uc.browser.media.mediaplayer;

/**
 * The player's setup that runs after its constructor: the first battery reading.
 */
final class InitTask implements Runnable {
    final VideoPlayerBase player;

    InitTask(VideoPlayerBase player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.batteryLevel = player.readBatteryLevel();
    }
}
