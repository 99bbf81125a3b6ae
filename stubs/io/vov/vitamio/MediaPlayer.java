/*
 * Stand-in for Vitamio's MediaPlayer (an outside player engine, not part of this project). It
 * plays through the platform's android.media.MediaPlayer; only the members the project calls are
 * here.
 */
package io.vov.vitamio;

import android.content.Context;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.SurfaceHolder;

public class MediaPlayer {
    /** Told when a seek has finished. */
    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    /** Read by type from outside (the adapters look the listener up by reflection). */
    private OnSeekCompleteListener mOnSeekCompleteListener;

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

    /** The platform player takes a speed from API 23 on; before that the speed stays 1. */
    public void setPlaybackSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= 23) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
        player.setOnSeekCompleteListener(listener == null ? null : new android.media.MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(android.media.MediaPlayer mp) {
                OnSeekCompleteListener current = mOnSeekCompleteListener;
                if (current != null) {
                    current.onSeekComplete(MediaPlayer.this);
                }
            }
        });
    }
}
