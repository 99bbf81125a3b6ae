package com.uc.browser.media.mediaplayer;

import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IMediaPlayerControl;

/**
 * Ties a player to the engine that draws its video: the engine gets the listener and reports the
 * control it plays through, which the player's commands then invoke.
 */
public final class PlayerWrapper {
    private static int lastPlayerId = 0;

    final VideoPlayerBase player;
    /** What the engine reports its events to. */
    public final IMediaControllerListener listener;
    /** The engine's control, set when it reports one; null before. */
    IMediaPlayerControl mediaPlayerControl;
    final int playerId;

    PlayerWrapper(VideoPlayerBase player) {
        this.player = player;
        this.listener = new MediaControllerDispatcher(this);
        synchronized (PlayerWrapper.class) {
            this.playerId = ++lastPlayerId;
        }
    }
}
