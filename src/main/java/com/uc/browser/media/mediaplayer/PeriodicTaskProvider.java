/*
 * Describes a delayed job for the player: its id is one below CONTROL_RESET, its delay is 5000 ms,
 * and every call to getTask builds a fresh PlayerResetTask.
 */
package com.uc.browser.media.mediaplayer;

final class PeriodicTaskProvider implements DelayedTask {
    final VideoPlayerBase player;

    PeriodicTaskProvider(VideoPlayerBase videoPlayer) {
        this.player = videoPlayer;
    }

    @Override
    public final int getId() {
        return DelayedTaskIds.CONTROL_RESET - 1;
    }

    @Override
    public final Runnable getTask() {
        return new PlayerResetTask(this);
    }

    @Override
    public final int getDelay() {
        return 5000;
    }
}
