package com.MelvaLor.media;

import com.MelvaLor.MediaPlayer.VideoFrameInfo;

/** The player's owner, told of the video's frames (for the poster) and size changes. */
interface VideoViewHook extends IMediaControlViewCallback {
    void onFrameData(VideoFrameInfo info);
}
