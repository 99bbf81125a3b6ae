/*
 * Declares what MediaPlayerWrapper drives; only getPlayerType, pause, reset and release must be
 * written by every implementation. The defaults fall into two groups. Prepare, preload,
 * visibility, full screen, the extra listeners and clearCallbacks do nothing. The source, resume,
 * mute and preview methods, and the prepare, completion and error listener setters, throw
 * UnsupportedOperationException naming the method. A call to one of those that a player does not
 * override therefore fails at once rather than being ignored.
 */
package com.MelvaLor.media;

import android.graphics.Rect;
import android.view.View;

import com.MelvaLor.Public.Interface.PlayerType;

import java.io.IOException;

/**
 * What MediaPlayerWrapper drives: VideoPlayerProxy, or the platform-player based
 * ExtendedMediaPlayer. Each implements the part it can; the rest has the default given here.
 */
interface PlayerBase {
    PlayerType getPlayerType();

    void pause();

    void reset();

    void release();

    default void setSource(String videoUrl, String backupVideoUrl) {
        throw new UnsupportedOperationException("setSource(String, String)");
    }

    /** Opens the resolved source. */
    default void setSource(MediaSource source) {
        throw new UnsupportedOperationException("setSource(MediaSource)");
    }

    /**
     * Delegates to setSource(MediaSource), so a player overriding only that gets both. Without an
     * override the failure is the unchecked UnsupportedOperationException, not IOException.
     */
    default void setDataSourceWithHeaders(MediaSource source) throws IOException {
        setSource(source);
    }

    /** Prepares at once; a player that prepares when its source is set has nothing to do. */
    default void prepareSync() throws IOException {
    }

    default void prepareAsyncNow() {
    }

    /**
     * Forwards to resumePlayback, which throws by default, so a player that can resume must
     * override one of the two.
     */
    default void resume() {
        resumePlayback();
    }

    default void resumePlayback() {
        throw new UnsupportedOperationException("resumePlayback");
    }

    default void preload() {
    }

    default void setMuted(boolean muted) {
        throw new UnsupportedOperationException("setMuted");
    }

    /**
     * Null means the player has no view of its own.
     */
    default View getView() {
        return null;
    }

    default void setVisibility(int visibility) {
    }

    default void drawCurrentPreview(Rect dstRect, int delay) {
        throw new UnsupportedOperationException("drawCurrentPreview");
    }

    default void setFullscreen() {
    }

    default void setOnPrepareListener(PrepareListener listener) {
        throw new UnsupportedOperationException("setOnPrepareListener");
    }

    default void setOnCompletionListener(CompletionListener listener) {
        throw new UnsupportedOperationException("setOnCompletionListener");
    }

    default void setOnErrorListener(ErrorListener listener) {
        throw new UnsupportedOperationException("setOnErrorListener");
    }

    default void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    default void setOnInfoListener(CompletionListener listener) {
    }

    default void setOnPreparedListener(ErrorListener listener) {
    }

    default void setPlayerListener(int what, IMediaPlayerUC player) {
    }

    default void clearCallbacks() {
    }
}
