package com.MelvaLor.media;

/** Told when the media is prepared and can start. */
public interface PrepareListener {
    void onPrepared(IMediaPlayerUC player);
}
