package com.MelvaLor.MediaPlayer;

/** Where the video view is: shown, hidden, shrunk to a minimum, or gone. */
public enum VideoState {
    S_VISIBLE,
    S_INVISIBLE,
    S_MININMAL,
    S_DESTROY
}
