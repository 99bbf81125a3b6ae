package com.MelvaLor.media;

/** What a player asks of its owner: a seek, with the native player to fall back on. */
interface PlayerCallback {
    void seekTo(int msec, IMediaPlayerUC nativePlayer);
}
