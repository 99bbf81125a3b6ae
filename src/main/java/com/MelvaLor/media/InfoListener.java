package com.MelvaLor.media;

/** Told of playback information such as buffering start (701) and end (702); true if handled. */
public interface InfoListener {
    boolean onInfo(IMediaPlayerUC player, int what, int extra);
}
