package com.MelvaLor.media;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * One media player engine (the platform's, Vitamio's or Apollo's) behind a common face; the
 * adapters forward each call to the engine's own player (getRealPlayer).
 */
public interface IMediaPlayerUC {
    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void setWakeMode(Context context, int mode);

    void setScreenOnWhilePlaying(boolean screenOn);

    void release();

    void reset();

    void setVolume(float volume);

    int getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void setPlaybackSpeed(float speed);

    void setOnSeekCompleteListener(SeekCompleteListener listener);

    void seekTo(int msec);

    Object getRealPlayer();

    SeekCompleteListener getOnSeekCompleteListener();
}
