package com.MelvaLor.MediaPlayer;

/** Told when the video view's state changes. */
public interface VideoStateObserver {
    void onStateChanged(VideoState state);
}
