package com.MelvaLor.media;

import android.os.Handler;

import com.MelvaLor.MediaPlayer.VideoState;

/**
 * The state of the page's video view, shared by the handlers that watch it: the last state the
 * view reported and the handler of the player in use.
 */
final class VideoAdapter {
    static final String TAG = "VideoAdapter";
    static volatile VideoState videoState = VideoState.S_INVISIBLE;
    static volatile Handler playerHandler;

    private VideoAdapter() {
    }
}
