package com.MelvaLor.media;

import android.content.Context;

import com.MelvaLor.Public.Interface.PlayerType;

/**
 * The player of the Vitamio engine, whose library is loaded apart; until then it plays through the platform's MediaPlayer.
 */
final class VitamioPlayer extends SystemVideoPlayer {
    VitamioPlayer(Context context) {
        super(context);
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.VITAMIO;
    }
}
