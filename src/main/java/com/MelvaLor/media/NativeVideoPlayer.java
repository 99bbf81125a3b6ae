package com.MelvaLor.media;

import android.content.Context;

import com.MelvaLor.Public.Interface.PlayerType;

/**
 * The player of the platform's MediaPlayer driven by the engine (the browser's own system player).
 */
final class NativeVideoPlayer extends SystemVideoPlayer {
    NativeVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.SYSTEM_UC;
    }
}
