package com.MelvaLor.media;

/** Told whether a media source could be resolved to an address a player can open. */
interface PlayerListener {
    void onSourceResolved(MediaSource source);

    void onSourceFailed(MediaSource source, String error);
}
