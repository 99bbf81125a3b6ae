package com.MelvaLor.media;

/** The state MediaPlayerWrapper keeps for its player. */
enum PlayerState {
    IDLE,
    INITIALIZED,
    STARTED,
    PAUSED,
    STOP
}
