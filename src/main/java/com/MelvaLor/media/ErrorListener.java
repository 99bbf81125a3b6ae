package com.MelvaLor.media;

/** Told of a playback error (what, extra as the platform player gives them); true if handled. */
public interface ErrorListener {
    boolean onError(IMediaPlayerUC player, int what, int extra);
}
