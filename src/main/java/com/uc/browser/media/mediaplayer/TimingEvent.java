package com.uc.browser.media.mediaplayer;

/**
 * Playback timing events that PlaybackTimingStats counts.
 */
enum TimingEvent {
    RESET
}
