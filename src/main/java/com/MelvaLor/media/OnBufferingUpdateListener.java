package com.MelvaLor.media;

/** Told how much of the media is buffered, in percent. */
public interface OnBufferingUpdateListener {
    void onBufferingUpdate(IMediaPlayerUC player, int percent);
}
