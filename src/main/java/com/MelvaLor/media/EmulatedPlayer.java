/*
 * Emulates a media player: it keeps an integer state, a duration and a buffer position, and turns
 * playback events into messages on handler, which handleMessage turns into listener calls.
 * setSource puts the state at 1 and zeroes the position, startPlayback moves it to 3,
 * pausePlayback and suspendPlayback move it to 2, and stopPlayback moves it to -1.
 * updateBufferPosition acts as the playback clock, advancing only in state 3 and posting
 * completion at the end. handler, duration, tag and mediaPlayer are never assigned here, and the
 * view methods go through getView, so all of these must be in place before use.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Interface.IU3PlayerListener;
import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.utils.LogUtils;
import com.MelvaLor.utils.UrlUtils;

import java.util.Map;

abstract class EmulatedPlayer implements Handler.Callback, PlayerInterface {

    /**
     * Carries every event back to handleMessage; startPlayback, updateBufferPosition and seekTo
     * post to it, so it must be set before they run.
     */
    protected Handler handler;

    /*
     * state
     */
    protected int bufferPosition;
    /**
     * Playback length in the same unit as bufferPosition; while it is 0, updateBufferPosition
     * never advances, because 0 < 0 fails.
     */
    protected int duration;
    /**
     * Values used here: -1 stopped, 1 source set or error, 2 paused or suspended, 3 playing.
     */
    protected int state;

    protected PrepareListener prepareListener;
    protected ErrorListener errorListener;
    protected CompletionListener completionListener;
    protected InfoListener infoListener;

    // tag for debugging
    protected String tag;

    /*
     * instance
     */
    protected IMediaPlayerUC mediaPlayer;

    // method common to all implementations

    @Override
    public boolean handleMessage(final Message msg) {
        LogUtils.debug(this.tag, "msg " + msg);
        // Only the what code is read: 1 completion, 2 error, 3 prepared, 4 seek complete; any
        // other value does nothing.
        switch (msg.what) {
        case 1:
            if (this.completionListener != null) {
                this.completionListener.onCompletion(mediaPlayer);
            }
            break;
        case 2:
            if (errorListener != null) {
                // The message carries no error detail, so both what and extra are reported as
                // -100.
                errorListener.onError(mediaPlayer, -100, -100);
            }
            break;
        case 3:
            if (this.prepareListener != null) {
                this.prepareListener.onPrepared(mediaPlayer);
            }
            break;
        case 4:
            // The seek listener is read from mediaPlayer itself, so mediaPlayer must be non-null
            // when message 4 arrives.
            if (this.mediaPlayer.getOnSeekCompleteListener() != null) {
                this.mediaPlayer.getOnSeekCompleteListener().onSeekComplete(
                        mediaPlayer);
            }
            break;
        default:
            break;
        }
        // Returning false lets the Handler run its own handleMessage after this callback.
        return false;
    }

    /**
     * 输出日志，并重置状态与播放位置
     *
     * @param parameter
     */
    protected void setErrorState(final String parameter) {
        LogUtils.debug(this.tag, parameter);
        // State 1 makes the next startPlayback post a prepared message.
        this.state = 1;
        this.bufferPosition = 0;
    }

    @Override
    public void setSource(final Uri videoUri, Map header) {
        // The header map is ignored; the URI is only logged before the state and position are
        // reset.
        this.setErrorState(videoUri.toString());
    }

    @Override
    public void stopPlayback() {
        // Because -1 is at most 1, a later startPlayback posts the prepared message again.
        this.state = -1;
    }

    @Override
    public void startPlayback() {
        LogUtils.debug(this.tag, "state = " + this.state);
        // From state 1 or lower, message 3 (prepared) is posted before moving to 3.
        if (this.state <= 1) {
            this.handler.sendEmptyMessage(3);
        }
        this.state = 3;
    }

    @Override
    public void pausePlayback() {
        LogUtils.trace(this.tag);
        // Unlike after stopPlayback, state 2 still counts as playing in isPlaying, but
        // updateBufferPosition stops advancing.
        this.state = 2;
    }

    @Override
    public void suspendPlayback() {
        LogUtils.trace(this.tag);
        this.state = 2;
    }

    @Override
    public void play() {
        LogUtils.trace(this.tag);
        // Moves straight to 3 without the prepared message that startPlayback may post.
        this.state = 3;
    }

    @Override
    public int getDuration() {
        return this.duration;
    }

    @Override
    public int updateBufferPosition() {
        // Advances 300 ms per call while playing, clamped to duration: a duration of 1000 gives
        // 300, 600, 900, 1000. Reaching the end posts message 1 (completion) once, because later
        // calls no longer advance.
        if ((this.state == 3) && (this.bufferPosition < this.duration)) {
            this.bufferPosition += 300;
            if (this.bufferPosition >= this.duration) {
                this.bufferPosition = this.duration;
                this.handler.sendEmptyMessage(1);
            }
        }
        return this.bufferPosition;
    }

    @Override
    public void seekTo(int position) {
        LogUtils.debug(this.tag, UrlUtils.formatTime(position));
        // Message 4 is posted right after forwarding, without waiting for mediaPlayer, and
        // bufferPosition is not moved to the seek target.
        this.mediaPlayer.seekTo(position);
        this.handler.sendEmptyMessage(4);
    }

    @Override
    public boolean isPlaying() {
        // States 2 and 3 count as playing; 1 and -1 do not.
        return this.state > 1;
    }

    @Override
    public void setEnabled(boolean enable) {
    }

    @Override
    public void setWillNotDraw(final boolean isWillNotDraw) {
        this.getView().setWillNotDraw(isWillNotDraw);
    }

    @Override
    public void setOnPrepareListener(final PrepareListener listener) {
        this.prepareListener = listener;
    }

    @Override
    public void setOnCompletionListener(final CompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnErrorListener(final ErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnInfoListener(final InfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setCallback(PlayerCallback callback) {
        // nothing
    }

    @Override
    public void setHook(final VideoViewHook hook) {
        // nothing
    }

    @Override
    public void setVisibility(final int visibility) {
        this.getView().setVisibility(visibility);
    }

    @Override
    public void setSurfaceCallback(PlayerStateListener listener) {
        // nothing
    }

    @Override
    public void setScale(final int flag) {
    }

    @Override
    public void setFullscreen()
    {
    }

    @Override
    public void setAudioMuted(boolean muted) {
      // not support now
    }

    @Override
    public void clearSurface() {

    }

    @Override
    public void reset() {
        // nothing
    }

    @Override
    public Context getContext() {
        return this.getView().getContext();
    }

    @Override
    public PlayerType getPlayerType() {
        // Reports SYSTEM unless a subclass overrides it.
        return PlayerType.SYSTEM;
    }

    @Override
    public Bitmap captureFrame() {
        LogUtils.debug(this.tag, "VideoViewEmulator does not support video frame captrue.");
        // Frame capture is not supported, so callers must handle a null bitmap.
        return null;
    }

    @Override
    public void setPlayerListener(IU3PlayerListener listener) {
    }
}
