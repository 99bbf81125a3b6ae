/*
 * Cache-download listener bound to one player. It drops callbacks for any task whose video URL
 * differs from the URL of the player's current item, and hands the matching ones to Runnables
 * posted through BackgroundTaskExecutor. Progress becomes a CacheProgressTask and completion a
 * CacheCompleteTask, while state changes are ignored.
 */
package com.uc.browser.media.mediaplayer;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.cache.BaseFragment;
import com.uc.browser.media.cache.download.DownloadTask;
import com.uc.browser.media.cache.download.ListenerType;

final class CacheTaskObserver extends BaseFragment {
    final VideoPlayerBase player;

    CacheTaskObserver(VideoPlayerBase videoPlayer) {
        this.player = videoPlayer;
    }

    @Override
    public final void onTaskProgress(DownloadTask downloadTask, int percent, long timestamp, int extra) {
        // A null task, an empty URL or a player with no current item ends the call here; the
        // report's values are copied into the posted task, so each run works on its own numbers.
        if (downloadTask != null && !StringUtil.isEmpty(downloadTask.getVideoUrl()) && this.player.currentItem != null && downloadTask.getVideoUrl().equals(this.player.currentItem.getVideoUrl())) {
            BackgroundTaskExecutor.post(2, new CacheProgressTask(this, percent, extra, timestamp, downloadTask));
        }
    }

    @Override
    public final void onTaskStateChanged(DownloadTask downloadTask, int state) {
    }

    @Override
    public final void onTaskCompleted(DownloadTask downloadTask, long size) {
        // Same URL filter as for progress; the completion size is not passed on.
        if (downloadTask != null && !StringUtil.isEmpty(downloadTask.getVideoUrl()) && this.player.currentItem != null && downloadTask.getVideoUrl().equals(this.player.currentItem.getVideoUrl())) {
            BackgroundTaskExecutor.post(2, new CacheCompleteTask(this));
        }
    }

    @Override
    public final ListenerType getListenerType() {
        return ListenerType.OBSERVER;
    }
}
