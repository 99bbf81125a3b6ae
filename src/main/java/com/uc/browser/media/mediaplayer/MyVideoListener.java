/*
 * Receives ad-list load results for the player. A list is stored only when it matches the current
 * item by both title and video URL, and a failed load only records an ad statistic.
 */
package com.uc.browser.media.mediaplayer;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.mediaplayer.stats.MediaStatsHelper;
import com.uc.browser.media.myvideo.ad.AdItemList;
import com.uc.browser.media.myvideo.loader.MyVideoEventListener;

final class MyVideoListener implements MyVideoEventListener {
    final VideoPlayerBase player;

    MyVideoListener(VideoPlayerBase videoPlayer) {
        this.player = videoPlayer;
    }

    @Override
    public final void onAdListLoaded(VideoKey videoKey, AdItemList adItemList) {
        MediaTask mediaTask = this.player.currentItem;
        // Without a current item the result is dropped.
        if (mediaTask == null) {
        } else if (StringUtil.isEqual(mediaTask.title, videoKey.title) && StringUtil.isEqual(mediaTask.getVideoUrl(), videoKey.videoUrl)) {
            // On a match, the old adList is replaced and cancelRetryTasks is called. On a
            // mismatch, the stored list is left as it is.
            this.player.adList = adItemList;
            this.player.cancelRetryTasks();
        }
    }

    @Override
    public final void onLoadFailed() {
        MediaStatsHelper.statAd(0, 0, "", "", false, false);
    }
}
