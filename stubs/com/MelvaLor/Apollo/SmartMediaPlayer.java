/*
 * Stand-in for the Apollo player engine (a native media engine that is not part of this project).
 * It plays through the platform's MediaPlayer, so code written for Apollo runs; only the members
 * the project calls are here.
 */
package com.MelvaLor.Apollo;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

public class SmartMediaPlayer {
    /** Told when a seek has finished. */
    public interface OnSeekCompleteListener {
        void onSeekComplete(SmartMediaPlayer player);
    }

    private final MediaPlayer player = new MediaPlayer();

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public void release() {
        player.release();
    }

    public void reset() {
        player.reset();
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                listener.onSeekComplete(SmartMediaPlayer.this);
            }
        });
    }
}
