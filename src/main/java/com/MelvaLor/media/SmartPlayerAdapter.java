/*
 * Adapts a SmartMediaPlayer to IMediaPlayerUC by forwarding calls to the player given at
 * construction. Seek completion is bridged: setOnSeekCompleteListener stores the caller's listener
 * in seekListener and registers a SmartSeekListener. When the player fires, that listener reads
 * the field and passes a fresh adapter around the reporting player.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.MelvaLor.Apollo.SmartMediaPlayer;
import com.MelvaLor.utils.UrlUtils;

import io.vov.vitamio.MediaPlayer;

public final class SmartPlayerAdapter implements IMediaPlayerUC {
    SeekCompleteListener seekListener;
    SmartMediaPlayer player;

    @Override
    public void setDisplay(SurfaceHolder sh) {
        player.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
    }

    public SmartPlayerAdapter(final SmartMediaPlayer smp) {
        this.player = smp;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void setVolume(float value) {
        // The single value goes to both channels, so 0.5f becomes setVolume(0.5f, 0.5f).
        player.setVolume(value, value);
    }

    @Override
    public void setPlaybackSpeed(float playbackSpeed) {

    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener l) {
        // The listener is stored before registering so the bridge can see it; a null listener
        // registers a bridge that forwards nothing.
        seekListener = l;
        player.setOnSeekCompleteListener(new SmartSeekListener(this));
    }

    @Override
    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    @Override
    public Object getRealPlayer() {
        return player;
    }

    @Override
    public SeekCompleteListener getOnSeekCompleteListener() {
        // Passes the player and the imported MediaPlayer.OnSeekCompleteListener type to
        // UrlUtils.getFieldOfType and wraps the result, instead of returning seekListener.
        return new SeekCompleteListenerAdapter(
                UrlUtils.getFieldOfType(player, MediaPlayer.OnSeekCompleteListener.class));
    }
}
