package com.MelvaLor.media;

/** Told when the video's displayed size changes. */
interface IMediaControlViewCallback {
    void onVideoSizeChanged(int width, int height, int oldWidth, int oldHeight);
}
