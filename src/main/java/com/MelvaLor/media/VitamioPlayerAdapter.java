/*
 * Adapts a Vitamio MediaPlayer to IMediaPlayerUC, forwarding calls to the wrapped player,
 * including playback speed. Seek completion is bridged: setOnSeekCompleteListener stores the
 * caller's listener in seekListener and registers a VitamioSeekListener. When Vitamio fires, that
 * listener reads the field and passes a fresh adapter around the reporting player.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.MelvaLor.utils.UrlUtils;

import io.vov.vitamio.MediaPlayer;

public final class VitamioPlayerAdapter implements IMediaPlayerUC {
    SeekCompleteListener seekListener;
    MediaPlayer player;

    @Override
    public void setDisplay(SurfaceHolder sh) {
        player.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
    }

    public VitamioPlayerAdapter(final MediaPlayer mp) {
        this.player = mp;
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
        // Both channels get the same value, so 0.5f becomes (0.5f, 0.5f).
        player.setVolume(value, value);
    }

    @Override
    public void setPlaybackSpeed(float playbackSpeed) {
        player.setPlaybackSpeed(playbackSpeed);
    }

    @Override
    public int getDuration() {
        // Vitamio reports a long, and the cast keeps its low 32 bits, so only durations up to
        // 2147483647 ms (about 24.8 days) come through unchanged.
        return (int) player.getDuration();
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
        // still registers a bridge.
        seekListener = l;
        player.setOnSeekCompleteListener(new VitamioSeekListener(this));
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
        return new SeekCompleteListenerAdapter(
                UrlUtils.getFieldOfType(player, MediaPlayer.OnSeekCompleteListener.class));
    }
}
