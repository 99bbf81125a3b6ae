/*
 * Runnable that applies one cache-progress report to the player. It copies the report's percent,
 * extra and timestamp into the player's fields and refreshes the preload state. It may then show a
 * one-time toast, but only within a minute of prepareTime, while the player is active, and while
 * the stored tips flag is still false. The toast also needs the cached share of the unplayed part
 * to lie between 5 and 75 percent, and the flag is then set so the toast does not repeat.
 */
package com.uc.browser.media.mediaplayer;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.media.cache.download.DownloadTask;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

final class CacheProgressTask implements Runnable {
    final CacheTaskObserver outer;
    final int percent;
    final int extra;
    final long timestamp;
    final DownloadTask task;

    CacheProgressTask(CacheTaskObserver observer, int percent, int extra, long timestamp, DownloadTask task) {
        this.outer = observer;
        this.percent = percent;
        this.extra = extra;
        this.timestamp = timestamp;
        this.task = task;
    }

    @Override
    public final void run() {
        // The gesture buffer bar is updated only once a duration is known, or when the report says
        // the download has reached 100 percent.
        if (this.outer.player.getDuration() > 0 || this.percent >= 100) {
            this.outer.player.getGestureController().setBufferProgress(this.extra);
        }
        // The shell position is synced before the new progress values are written, and preload is
        // refreshed only after all of them are set.
        this.outer.player.syncShellPosition();
        this.outer.player.sourceIndex = this.percent;
        this.outer.player.progressTime = this.timestamp;
        this.outer.player.bufferPercent = this.extra;
        this.outer.player.updateFollowPreload();
        VideoPlayerBase video = this.outer.player;
        // 60000 ms is one minute after prepareTime, and the settings flag keeps the tip to a
        // single showing across players.
        if (System.currentTimeMillis() - video.prepareTime < 60000L && !SettingModel.getBooleanValueByKey("isVideoPlayCacheTipsShowed", false) && video.isActive()) {
            int currentPosition = video.getCurrentPosition();
            int duration = video.getDuration();
            // Needs a current item, a positive duration and a position between 0 and the duration,
            // so the division by duration never sees zero.
            if (video.currentItem != null && duration >= currentPosition && duration > 0 && currentPosition >= 0) {
                double playedPercent;
                if (duration > 0.0f) {
                    playedPercent = currentPosition * 1.0f / duration * 100.0f;
                } else {
                    playedPercent = 0.0d;
                }
                // share of the not yet played part that is already cached
                double cachedPercent = (video.bufferPercent * 1.0f - playedPercent) / (100.0d - playedPercent) * 100.0d;
                // Example: duration 200000 and position 50000 give playedPercent 25; with
                // bufferPercent 55, (55 - 25) / 75 * 100 = 40, which falls inside 5..75, so the
                // toast appears and the flag is stored.
                if (cachedPercent <= 75.0d && cachedPercent >= 5.0d) {
                    ThemeManager.getInstance().getTheme();
                    String tip = ThemeResources.getString(2646);
                    ToastManager.getInstance().show(tip, 1);
                    SettingModel.setBooleanValueByKey("isVideoPlayCacheTipsShowed", true);
                }
            }
        }
        this.outer.player.getProgressPercent();
    }
}
