/*
 * Pauses the host when it is told audio focus was lost. Codes -2 and -1 pause the host if its
 * video proxy exists and reports playing, and every other code does nothing.
 */
package com.MelvaLor.media;

import com.MelvaLor.MediaPlayer.OnAudioFocusChangeListener;

final class AudioFocusListener implements OnAudioFocusChangeListener {
    final VideoPlayerHost host;

    AudioFocusListener(VideoPlayerHost videoPlayerHost) {
        this.host = videoPlayerHost;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case -3:
            case -2:
            case -1:
            case 1: {
                VideoPlayerHost host = this.host;
                // Codes -3 and 1 reach this inner switch but match only its default branch, so
                // they return without acting.
                switch (focusChange) {
                    case -2:
                    case -1:
                        // Pause when audio focus is lost.
                        if (host.videoView != null && host.videoView.isPlaying()) {
                            host.pause();
                        }
                        return;
                    default:
                        return;
                }
            }
            default:
                break;
        }
    }
}
