/*
 * Splits elapsed wall-clock time into playing and paused totals for one player. setPlaying zeroes
 * the totals and opens a mark in the given state. Each later accumulate adds the time since the
 * open mark to the matching total and opens a new mark. After either call, only one of playStart
 * and pauseStart is nonzero.
 */
package com.uc.browser.media.mediaplayer.stats;

import com.uc.browser.media.mediaplayer.VideoPlayerBase;

public final class PlayTimer {
    public boolean playing = false;
    private long playStart = 0;
    public long playMs = 0;
    private long pauseStart = 0;
    public long pauseMs = 0;
    public long totalMs = 0;
    public boolean stopped = false;
    public VideoPlayerBase player;

    public PlayTimer(VideoPlayerBase player) {
        this.player = player;
    }

    // Adds the time since the last mark to the current state's total and starts a new mark.
    public final void accumulate() {
        long now = System.currentTimeMillis();
        // Zero means no mark is open, so nothing is added. For example, pauseStart 1000 and now
        // 1500 add 500 ms to pauseMs.
        if (this.pauseStart > 0) {
            this.pauseMs = (this.pauseMs + now) - this.pauseStart;
        }
        if (this.playStart > 0) {
            this.playMs = (this.playMs + now) - this.playStart;
        }
        // The elapsed span goes to whichever mark was open, but the new mark follows the public
        // playing flag. Setting playing directly and then calling accumulate therefore switches
        // state at this point.
        if (this.playing) {
            this.playStart = now;
            this.pauseStart = 0;
        } else {
            this.pauseStart = now;
            this.playStart = 0;
        }
        this.totalMs = this.playMs + this.pauseMs;
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
        if (this.playing) {
            this.playStart = System.currentTimeMillis();
            this.pauseStart = 0;
        } else {
            this.playStart = 0;
            this.pauseStart = System.currentTimeMillis();
        }
        // Totals restart from zero on every call, even when the state does not change.
        this.playMs = 0;
        this.pauseMs = 0;
        this.totalMs = 0;
        StringBuilder stringBuilder = new StringBuilder("resetVideoCloseStat: ");
        stringBuilder.append(this.playMs);
        stringBuilder.append(", ");
        stringBuilder.append(this.pauseMs);
        stringBuilder.append(", ");
        stringBuilder.append(this.totalMs);
    }

    /** Re-arms (true) or closes (false) the close report of this timer. */
    public final void setActive(boolean active) {
        this.stopped = !active;
    }
}
