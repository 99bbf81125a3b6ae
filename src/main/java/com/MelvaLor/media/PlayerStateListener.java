package com.MelvaLor.media;

/**
 * The player's surface callback: when its surface comes back, it asks whether playback that was
 * running when the view was hidden should go on, and has it resumed.
 */
interface PlayerStateListener {
    boolean shouldResumeOnShow();

    void resumeIfNeeded();
}
