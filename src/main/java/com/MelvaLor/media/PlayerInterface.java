package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.MelvaLor.Public.Interface.IU3PlayerListener;
import com.MelvaLor.Public.Interface.PlayerType;

import java.util.Map;

/**
 * A video player with its view, as VideoPlayerProxy drives it (MediaSystem chooses which).
 * Positions and durations are in milliseconds.
 */
interface PlayerInterface {
    View getView();

    Context getContext();

    PlayerType getPlayerType();

    void setSource(Uri videoUri, Map headers);

    /** Starts loading url (found on pageUri) ahead; true when the player can. */
    boolean preload(String url, String pageUri);

    void startPlayback();

    void pausePlayback();

    void stopPlayback();

    void suspendPlayback();

    void play();

    void reset();

    void seekTo(int position);

    boolean isPlaying();

    int getDuration();

    /** The position played up to now (the buffered position while it loads). */
    int updateBufferPosition();

    void setEnabled(boolean enabled);

    void setWillNotDraw(boolean willNotDraw);

    void setVisibility(int visibility);

    void setFlags(int flags);

    void setScale(int flag);

    void setFullscreen();

    void setAudioMuted(boolean muted);

    void clearSurface();

    Bitmap captureFrame();

    /** A player-specific action (such as showing its own controls). */
    void triggerAction();

    void setOnPrepareListener(PrepareListener listener);

    void setOnCompletionListener(CompletionListener listener);

    void setOnErrorListener(ErrorListener listener);

    void setOnInfoListener(InfoListener listener);

    void setCallback(PlayerCallback callback);

    void setHook(VideoViewHook hook);

    void setSurfaceCallback(PlayerStateListener listener);

    void setPlayerListener(IU3PlayerListener listener);
}
