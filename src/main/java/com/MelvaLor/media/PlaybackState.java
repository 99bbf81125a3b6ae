/*
 * Snapshot of a player's duration, video size and pause/seek flags. update() copies the current
 * values from an IMediaPlayerUC and tells the caller whether anything changed; a duration of 0 is
 * treated as a live stream.
 */
package com.MelvaLor.media;

import com.MelvaLor.utils.UrlUtils;

public final class PlaybackState {
    public int duration;
    public int height;
    public boolean canPause;
    public boolean canSeekBack;
    public boolean canSeekForward;
    public int width;

    public PlaybackState() {
        reset();
    }

    /**
     * The capability flags default to true, and update() does not change them.
     */
    public final void reset() {
        this.duration = 0;
        this.width = 0;
        this.height = 0;
        this.canPause = true;
        this.canSeekBack = true;
        this.canSeekForward = true;
    }

    /**
     * Returns true when duration, width or height changed, not only the size: duration 60000 to
     * 60000 with width 640 to 1280 gives true, while identical values give false.
     */
    public final boolean update(IMediaPlayerUC player) {
        boolean sizeChanged = true;
        int newDuration = player.getDuration();
        int newWidth = player.getVideoWidth();
        int newHeight = player.getVideoHeight();
        if (newDuration == this.duration) {
            if (this.width == newWidth && this.height == newHeight) {
                sizeChanged = false;
            }
        }
        this.duration = newDuration;
        this.width = newWidth;
        this.height = newHeight;
        return sizeChanged;
    }

    /**
     * True while either dimension is still 0, as after reset().
     */
    public final boolean hasNoSize() {
        return this.width == 0 || this.height == 0;
    }

    public final boolean isLive() {
        return this.duration == 0;
    }

    @Override
    public final String toString() {
        return isLive() ? "live stream - width " + this.width + " - height " + this.height : "duration " + UrlUtils.formatDuration(this.duration) + " - width " + this.width + " - height " + this.height + " - can pause " + this.canPause + " - can seek back " + this.canSeekBack + " - can seek forward " + this.canSeekForward;
    }
}
