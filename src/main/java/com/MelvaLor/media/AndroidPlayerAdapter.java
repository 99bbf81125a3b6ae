/*
 * Adapts an android.media.MediaPlayer to IMediaPlayerUC by forwarding each call to the player held
 * in player. Seek completion is bridged: setOnSeekCompleteListener stores the caller's listener in
 * seekListener and registers an AndroidSeekListener. When the platform fires, that listener reads
 * the field and hands the caller a fresh adapter around the reporting player.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.MelvaLor.utils.UrlUtils;

public final class AndroidPlayerAdapter implements IMediaPlayerUC {
    SeekCompleteListener seekListener;
    MediaPlayer player;

    @Override
    public void setDisplay(SurfaceHolder sh) {
        player.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
    }

    /**
     * Creates a new platform player that this adapter owns; release() frees it.
     */
    public AndroidPlayerAdapter() {
        player = new MediaPlayer();
    }

    /**
     * Wraps an existing player without creating one; PlayerAdapterFactory.wrapAndroid uses this
     * constructor.
     */
    public AndroidPlayerAdapter(final MediaPlayer mp) {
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
        // The single value goes to both channels, so 0.5f becomes setVolume(0.5f, 0.5f).
        player.setVolume(value, value);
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
    public void setPlaybackSpeed(float playbackSpeed) {

    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener l) {
        // The listener is stored before registering so the bridge can see it; a null listener
        // still registers a bridge, which then forwards nothing.
        seekListener = l;
        player.setOnSeekCompleteListener(new AndroidSeekListener(this));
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
        // Passes the player and the platform listener type to UrlUtils.getFieldOfType and wraps
        // the result, rather than returning seekListener.
        return new SeekCompleteListenerAdapter(
                UrlUtils.getFieldOfType(player, MediaPlayer.OnSeekCompleteListener.class));
    }
}
