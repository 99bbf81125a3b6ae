package com.MelvaLor.media;

import android.content.Context;

import com.MelvaLor.Public.Interface.PlayerType;

/**
 * The player of the Apollo engine (a stand-in that plays through the platform's MediaPlayer, see stubs/com/MelvaLor/Apollo).
 */
final class ApolloPlayer extends SystemVideoPlayer {
    ApolloPlayer(Context context) {
        super(context);
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.APOLLO;
    }
}
