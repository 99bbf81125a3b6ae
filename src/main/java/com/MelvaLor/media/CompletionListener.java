package com.MelvaLor.media;

/** Told when playback reaches the end. */
public interface CompletionListener {
    void onCompletion(IMediaPlayerUC player);
}
