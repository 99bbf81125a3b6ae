/*
 * Each PlaybackReporter method here has an empty body, so calls are accepted and dropped whatever
 * their arguments, null included. Nothing is stored and no statistics record is ever written,
 * which makes holding this reporter the same as having statistics switched off.
 */
package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.PlayerType;

/** The reporter used while playback statistics are off ("VideoSwitch" not 1): it keeps nothing. */
final class NoOpReporter implements PlaybackReporter {
    /**
     * The class holds no fields of its own, so this single shared object can serve every caller at
     * once, since there is nothing to read or change.
     */
    static final NoOpReporter INSTANCE = new NoOpReporter();

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private NoOpReporter() {
    }

    @Override public void setVideoUrl(String url) { }
    @Override public void setBackupUrl(String url) { }
    @Override public void setPlayerType(PlayerType type) { }
    @Override public void setVideoType(String type) { }
    @Override public void setPlayFrom(int playFrom) { }
    @Override public void onPreload() { }
    @Override public void reportPreload(boolean preloaded) { }
    @Override public void onPrepared() { }
    @Override public void onStart() { }
    @Override public void onPause() { }
    @Override public void onResume() { }
    @Override public void onStop() { }
    @Override public void onReset() { }
    @Override public void onSeek() { }
    @Override public void onSeekComplete() { }
    /**
     * The player argument is never read and may be null.
     */
    @Override public void onCompletion(IMediaPlayerUC player) { }
    @Override public void onError(int what, int extra) { }
    @Override public void onRetry(int count) { }
    @Override public void onInfoCode(int code) { }
    @Override public void onInfoCode(String status) { }
    @Override public void onVisibilityChanged(int visibility) { }
    @Override public void reportVisibility(int visibility) { }
    @Override public void updatePosition(int position) { }
    @Override public void reportPosition(int position) { }
    @Override public void reportDuration(int duration) { }
    @Override public void onEnterFullScreen() { }
    @Override public void onExitFullScreen() { }
}
