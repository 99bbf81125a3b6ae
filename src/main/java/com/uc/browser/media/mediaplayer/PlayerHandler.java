package com.uc.browser.media.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The player's timers on the main thread (hide controls, progress, status, checks).
 */
final class PlayerHandler extends Handler {
    final VideoPlayerBase player;

    PlayerHandler(VideoPlayerBase player) {
        super(Looper.getMainLooper());
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!player.released) {
            player.handleHostMessage(msg);
        }
    }
}
