/*
 * Copies each core video state change into VideoAdapter.videoState and, on S_DESTROY, sends
 * message 3 to VideoAdapter.playerHandler when one exists.
 */
package com.MelvaLor.media;

import com.MelvaLor.MediaPlayer.VideoState;
import com.MelvaLor.MediaPlayer.VideoStateObserver;

final class VideoStateListener implements VideoStateObserver {
    VideoStateListener() {
    }

    @Override
    public final void onStateChanged(VideoState currentState) {
        VideoAdapter.videoState = currentState;
        if (VideoState.S_DESTROY == currentState && VideoAdapter.playerHandler != null) {
            VideoAdapter.playerHandler.sendEmptyMessage(3);
        }
        String str = VideoAdapter.TAG;
        new StringBuilder("Core videoview is active: ").append(VideoAdapter.videoState);
    }
}
