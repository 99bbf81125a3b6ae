package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.PlayerType;

/** Hears what happens to one video playback, for the playback statistics. */
interface PlaybackReporter {
    void setVideoUrl(String url);

    void setBackupUrl(String url);

    void setPlayerType(PlayerType type);

    void setVideoType(String type);

    void setPlayFrom(int playFrom);

    void onPreload();

    void reportPreload(boolean preloaded);

    void onPrepared();

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onReset();

    void onSeek();

    void onSeekComplete();

    void onCompletion(IMediaPlayerUC player);

    void onError(int what, int extra);

    void onRetry(int count);

    void onInfoCode(int code);

    /** An HTTP status (or several, joined with '.') from resolving the source. */
    void onInfoCode(String status);

    void onVisibilityChanged(int visibility);

    void reportVisibility(int visibility);

    void updatePosition(int position);

    void reportPosition(int position);

    void reportDuration(int duration);

    void onEnterFullScreen();

    void onExitFullScreen();
}
