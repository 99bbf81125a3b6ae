package com.MelvaLor.media;

/** A player's progress through its states: idle, ready, and the end of a seek. */
interface PlayerEventListener {
    void onIdle();

    void onReady();

    void onSeekEnd();
}
