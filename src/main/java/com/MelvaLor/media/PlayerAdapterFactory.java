/*
 * Builds a new adapter around each given player, with no caching; the seek bridges use it to wrap
 * the player that reports a callback.
 */
package com.MelvaLor.media;

public final class PlayerAdapterFactory {
    public static IMediaPlayerUC wrapVitamio(final io.vov.vitamio.MediaPlayer player) {
        return new VitamioPlayerAdapter(player);
    }

    public static IMediaPlayerUC wrapAndroid(final android.media.MediaPlayer player) {
        return new AndroidPlayerAdapter(player);
    }

    public static IMediaPlayerUC wrapSmart(final com.MelvaLor.Apollo.SmartMediaPlayer player) {
        return new SmartPlayerAdapter(player);
    }
}
