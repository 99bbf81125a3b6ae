package com.uc.browser.media.mediaplayer;

/**
 * Runs once the full-screen layout is applied: the transition ends and the host is told.
 */
final class ScreenStateTask implements Runnable {
    final VideoPlayerBase player;

    ScreenStateTask(VideoPlayerBase player) {
        this.player = player;
    }

    @Override
    public void run() {
        VideoPlayerBase.access$3000(player);
        VideoPlayerBase.access$3400(player);
    }
}
