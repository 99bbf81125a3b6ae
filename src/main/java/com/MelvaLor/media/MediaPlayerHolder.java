/*
 * Holds one MediaPlayerCore in a package-visible field; the class has no behavior of its own.
 */
package com.MelvaLor.media;

import com.MelvaLor.MediaPlayer.MediaPlayerCore;

public final class MediaPlayerHolder {

    private static final String TAG = VideoPlayerProxy.class.getSimpleName();

    MediaPlayerCore mediaPlayer;

    public MediaPlayerHolder(MediaPlayerCore player) {
        this.mediaPlayer = player;
    }
}
