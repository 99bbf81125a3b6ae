/*
 * Requests and releases the music stream's audio focus for a player. Each player listener is
 * wrapped in a platform listener that forwards focus changes to it. A map from the player's
 * listener to its wrapper reuses the same wrapper across requests, so abandonAudioFocus can hand
 * the platform the exact object that focus was granted with. Both methods lock the instance, so
 * the map is only touched under that lock.
 */
package com.MelvaLor.MediaPlayer;

import android.content.Context;
import android.media.AudioManager;

import java.util.HashMap;

/**
 * Asks the system for the music stream's audio focus on behalf of a player and gives it back.
 */
public final class AudioFocusManager {
    private final AudioManager audioManager;
    /**
     * An entry is added only when a request is granted and removed on abandon, so abandoning a
     * listener that was never granted does nothing.
     */
    private final HashMap<OnAudioFocusChangeListener, AudioManager.OnAudioFocusChangeListener> granted =
            new HashMap<OnAudioFocusChangeListener, AudioManager.OnAudioFocusChangeListener>();

    public AudioFocusManager(Context context) {
        // getSystemService may give null, in which case requests report not granted and abandon
        // skips the platform call.
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** True when the focus was granted. */
    public synchronized boolean requestAudioFocus(final OnAudioFocusChangeListener listener) {
        AudioManager.OnAudioFocusChangeListener platform = granted.get(listener);
        if (platform == null) {
            platform = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    listener.onAudioFocusChange(focusChange);
                }
            };
        }
        boolean ok = audioManager != null && audioManager.requestAudioFocus(platform, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        if (ok) {
            granted.put(listener, platform);
        }
        return ok;
    }

    public synchronized void abandonAudioFocus(OnAudioFocusChangeListener listener) {
        AudioManager.OnAudioFocusChangeListener platform = granted.remove(listener);
        if (platform != null && audioManager != null) {
            audioManager.abandonAudioFocus(platform);
        }
    }
}
