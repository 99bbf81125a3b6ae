package com.MelvaLor.MediaPlayer;

/** Told when the audio focus changes (the platform's AUDIOFOCUS_* values). */
public interface OnAudioFocusChangeListener {
    void onAudioFocusChange(int focusChange);
}
