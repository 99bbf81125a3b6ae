/*
 * Gathers counters and elapsed-time spans for one playback and writes them as one
 * semicolon-separated record through GenericStatRecorder when stop, completion or reset arrives.
 * After writing, it clears the per-playback counters. onStart opens a playback and finish closes
 * it, so each start gives at most one record. Times come from SystemClock.elapsedRealtime, which
 * keeps counting through sleep and ignores wall-clock changes. Source details such as the address
 * and types outlive finish, so a restart of the same source reports them again.
 */
package com.MelvaLor.media;

import android.os.SystemClock;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.business.stat.GenericStatRecorder;

/**
 * The playback statistics reporter (used while "VideoSwitch" is 1): it follows one playback and,
 * when the playback ends (stop, completion or reset), writes one "video_play" record: address,
 * player, type, where it was started from, how long it buffered and played, seeks, errors and
 * retries, full-screen use and the farthest position.
 */
final class PlayStatsReporter implements PlaybackReporter {
    private String url;
    private String backupUrl;
    private PlayerType playerType;
    private String videoType;
    private String httpStatus;
    private int playFrom;
    private boolean preloaded;
    private int duration;
    private int position;
    private int seeks;
    private int errors;
    /**
     * Packs what and extra as what*10000+extra, e.g. what 1 and extra 3 give 10003; it is 0 when
     * there was no error.
     */
    private int lastError;
    private int retries;
    private int bufferings;
    private boolean fullScreen;
    private long startTime;
    /**
     * Time the open buffering span began, 0 when none is open.
     */
    private long bufferStart;
    private long bufferMillis;
    /**
     * Start of the running play span, 0 while not playing; playMillis holds the closed spans.
     */
    private long playStart;
    private long playMillis;
    /**
     * Set by onStart and cleared by finish; while it is false, finish writes nothing.
     */
    private boolean active;

    @Override public void setVideoUrl(String url) { this.url = url; }
    @Override public void setBackupUrl(String url) { this.backupUrl = url; }
    @Override public void setPlayerType(PlayerType type) { this.playerType = type; }
    @Override public void setVideoType(String type) { this.videoType = type; }
    @Override public void setPlayFrom(int playFrom) { this.playFrom = playFrom; }
    @Override public void onPreload() { this.preloaded = true; }
    @Override public void reportPreload(boolean preloaded) { this.preloaded = preloaded; }
    /**
     * Prepared already counts as playing, so time between prepare and start goes into playMillis;
     * without a later onStart nothing is ever recorded.
     */
    @Override public void onPrepared() { markPlaying(); }

    @Override
    public void onStart() {
        active = true;
        if (startTime == 0L) {
            startTime = SystemClock.elapsedRealtime();
        }
        // markPlaying leaves a running span alone, so repeated onStart or onResume calls don't
        // restart the clock.
        markPlaying();
    }

    @Override public void onPause() { markStopped(); }
    @Override public void onResume() { markPlaying(); }
    @Override public void onStop() { finish("stop"); }
    @Override
    public void onReset() {
        // The record is written first if one is open, and only then are the source details that
        // finish keeps cleared.
        finish("reset");
        // A different source is bound; a pause's record keeps what was learnt of the same one.
        duration = 0;
        httpStatus = null;
    }
    @Override public void onSeek() { seeks++; }
    @Override public void onSeekComplete() { }
    @Override public void onCompletion(IMediaPlayerUC player) { finish("complete"); }

    @Override
    public void onError(int what, int extra) {
        errors++;
        lastError = what * 10000 + extra;
    }

    /**
     * Holds the latest count given, not a sum.
     */
    @Override public void onRetry(int count) { retries = count; }

    @Override
    public void onInfoCode(int code) {
        // Code 701 opens a buffering span and counts it, and 702 closes the open one: 701 at 5000
        // ms and 702 at 7500 ms add 2500 ms. A 702 with no open span is ignored, and a second 701
        // restarts the span.
        if (code == 701) {
            bufferings++;
            bufferStart = SystemClock.elapsedRealtime();
        } else if (code == 702 && bufferStart != 0L) {
            bufferMillis += SystemClock.elapsedRealtime() - bufferStart;
            bufferStart = 0L;
        }
    }

    @Override public void onInfoCode(String status) { this.httpStatus = status; }
    @Override public void onVisibilityChanged(int visibility) { }
    @Override public void reportVisibility(int visibility) { }
    /**
     * Keeps the farthest position, so 5000 followed by a seek back to 2000 leaves 5000.
     */
    @Override public void updatePosition(int position) { this.position = Math.max(this.position, position); }
    @Override public void reportPosition(int position) { updatePosition(position); }
    @Override public void reportDuration(int duration) { this.duration = duration; }
    @Override public void onEnterFullScreen() { fullScreen = true; }
    @Override public void onExitFullScreen() { }

    private void markPlaying() {
        if (playStart == 0L) {
            playStart = SystemClock.elapsedRealtime();
        }
    }

    private void markStopped() {
        if (playStart != 0L) {
            // For example, playing from 10000 to 25000 ms adds 15000.
            playMillis += SystemClock.elapsedRealtime() - playStart;
            playStart = 0L;
        }
    }

    private void finish(String how) {
        if (!active) {
            return;
        }
        markStopped();
        // Fields are told apart only by their place in the text. A null backupUrl becomes empty,
        // while other null strings appear as the text null.
        GenericStatRecorder.record("video_play", how + ";" + url + ";" + (backupUrl != null ? backupUrl : "") + ";"
                + playerType + ";" + videoType + ";" + httpStatus + ";" + playFrom + ";" + (preloaded ? 1 : 0) + ";"
                + duration + ";" + position + ";" + playMillis + ";" + bufferings + ";" + bufferMillis + ";"
                + seeks + ";" + errors + ";" + lastError + ";" + retries + ";" + (fullScreen ? 1 : 0));
        // Only the per-playback counters are cleared here; url, types, playFrom, duration and
        // httpStatus stay for a restart of the same source.
        active = false;
        startTime = 0L;
        playMillis = 0L;
        bufferMillis = 0L;
        bufferStart = 0L;
        bufferings = 0;
        seeks = 0;
        errors = 0;
        lastError = 0;
        retries = 0;
        position = 0;
        preloaded = false;
        fullScreen = false;
    }
}
