package com.MelvaLor.MediaPlayer;

/** One frame of a video as an encoded picture (JPEG or PNG bytes). */
public final class VideoFrameInfo {
    public byte[] data;

    public VideoFrameInfo(byte[] data) {
        this.data = data;
    }
}
