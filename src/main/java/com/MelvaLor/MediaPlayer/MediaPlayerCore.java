package com.MelvaLor.MediaPlayer;

import android.graphics.Rect;
import android.view.View;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.camera.Frame;

/**
 * A video player as the page's media controls drive it: load and play, the view's visibility,
 * full screen, frame capture and the playback's state.
 */
public interface MediaPlayerCore {
    void load(MediaLoadInfo info);

    void setVideoPath(String videoPath, String pageUri);

    View getView();

    void start();

    void pause();

    void resume();

    void stop();

    void reset();

    void release();

    void seekTo(int msec);

    void setMute(boolean mute);

    boolean isPlayingOrPreparing();

    int getDuration();

    int getCurrentPosition();

    int getBufferPercent();

    boolean canSeek();

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    boolean isSupported();

    PlayerType getPlayerType();

    void setStateListener(VideoStateObserver listener);

    void setAudioFocusManager(AudioFocusManager manager);

    void triggerPlayerAction();

    void showView();

    void hideView();

    void minimizeView();

    void unlockView();

    Frame captureFrame();

    void startCapture(Rect dstRect, int timeoutMs);

    void setPlayFrom(int playFrom);

    void detachListeners();

    void showVideoView();

    void hideVideoView();

    void minimizeVideoView();

    void suspendPlayback();

    void enterFullScreen();

    void exitFullScreen();

    void forceRelayout();

    /** The view was left shrunk to its minimum: playback stops until it is shown again. */
    default void handleMinimized() {
        suspendPlayback();
    }
}
