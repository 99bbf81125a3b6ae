/*
 * Handler that acts on two message codes: 2 asks the stored MediaPlayerCore to handle being
 * minimized, and 3 drops the player and marks VideoAdapter's state invisible. The codes match
 * those that VideoStateListener and VisibilityCheckHandler send to VideoAdapter.playerHandler.
 */
package com.MelvaLor.media;

import android.os.Handler;
import android.os.Message;

import com.MelvaLor.MediaPlayer.MediaPlayerCore;
import com.MelvaLor.MediaPlayer.VideoState;

final class PlayerCallbackHandler extends Handler {
    /**
     * Static, so constructing another handler replaces the player for every instance.
     */
    private static MediaPlayerCore player = null;

    public PlayerCallbackHandler(MediaPlayerCore p) {
        player = p;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 2:
                    if (player != null) {
                        player.handleMinimized();
                        return;
                    }
                    return;
                case 3:
                    // After this, message 2 is ignored until a new handler is constructed.
                    player = null;
                    VideoAdapter.videoState = VideoState.S_INVISIBLE;
                    return;
                default:
                    return;
            }
        }
    }
}
