package com.MelvaLor.media;

import android.content.Context;

import com.MelvaLor.MediaPlayer.PlayerRegistry;
import com.MelvaLor.Public.Interface.IApolloPlayer;
import com.MelvaLor.Public.Interface.IVitamioHelper;
import com.MelvaLor.Public.Interface.PlayerType;

/**
 * Chooses the video player: the Apollo player when its library is installed, else Vitamio when
 * its library is, else the system's MediaPlayer. The choice made last is the current system.
 */
public final class MediaSystem {
    private static PlayerType sCurrent;

    private MediaSystem() {
    }

    public static PlayerType getRecommendedPlayerType(Context context) {
        if (context != null && IApolloPlayer.Apollo.isInstalled(context)) {
            return PlayerType.APOLLO;
        }
        if (context != null && IVitamioHelper.Vitamio.isInstalled(context)) {
            return PlayerType.VITAMIO;
        }
        return PlayerType.SYSTEM;
    }

    /** The player type in use, SYSTEM until a player was chosen. */
    public static synchronized PlayerType getCurrentSystem() {
        return sCurrent != null ? sCurrent : PlayerType.SYSTEM;
    }

    static synchronized void setCurrentSystem(PlayerType type) {
        sCurrent = type;
    }

    /** Makes the player of the recommended type, which becomes the current system. */
    static PlayerInterface getPlayer(Context context) {
        PlayerType type = getRecommendedPlayerType(context);
        PlayerInterface player;
        switch (type) {
            case APOLLO:
                player = new ApolloPlayer(context);
                break;
            case VITAMIO:
                player = new VitamioPlayer(context);
                break;
            case SYSTEM_UC:
                player = new NativeVideoPlayer(context);
                break;
            case SYSTEM:
            case SYSTEM_MULTI_THREAD:
                player = new SystemVideoPlayer(context);
                break;
            default:
                player = new UnknownPlayer(context);
                break;
        }
        setCurrentSystem(player.getPlayerType());
        PlayerRegistry.register(player);
        return player;
    }

    /** Names the video view factory in use: the current player type in lower case. */
    public static String getVideoViewFactoryFlag() {
        return getCurrentSystem().name().toLowerCase(java.util.Locale.ROOT);
    }
}
