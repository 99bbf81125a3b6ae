package com.MelvaLor.MediaPlayer;

/** Told what a video player does: its size and length, play, pause, seek, end and errors. */
public interface VideoEventListener {
    void onVideoInfo(int duration, int width, int height);

    void onStart();

    void onPause();

    void onSeek(int msec);

    void onCompletion();

    void onError();

    void onEnterFullScreen();

    void onExitFullScreen();

    void onPositionChanged(int msec);
}
