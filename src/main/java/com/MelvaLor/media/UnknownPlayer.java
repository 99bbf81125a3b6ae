package com.MelvaLor.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The player used when no real player is available: it emulates playback (see EmulatedPlayer)
 * over an empty view, so the page's controls still work; its source is reported as an error.
 */
final class UnknownPlayer extends EmulatedPlayer {
    private final View view;

    UnknownPlayer(Context context) {
        this.view = new View(context);
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.tag = "UnknownPlayer";
        this.mediaPlayer = new AndroidPlayerAdapter();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean preload(String url, String pageUri) {
        return false;
    }

    @Override
    public void setFlags(int flags) {
    }

    /** Starts or stops the emulated playback. */
    @Override
    public void triggerAction() {
        if (isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }
}
