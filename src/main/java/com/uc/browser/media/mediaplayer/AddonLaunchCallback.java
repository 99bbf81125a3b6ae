/*
 * Once the video addon is ready, queues a download of the player's current item, using the
 * player's addon parameters built with the stored source code.
 */
package com.uc.browser.media.mediaplayer;

import com.uc.browser.media.myvideo.VideoUtils;

/**
 * Hands the playing video to the video addon's downloader.
 */
final class AddonLaunchCallback implements AddonReadyCallback {
    final VideoPlayerBase player;
    final int addFrom;

    AddonLaunchCallback(VideoPlayerBase player, int addFrom) {
        this.player = player;
        this.addFrom = addFrom;
    }

    @Override
    public void onReady() {
        // If no item is playing there is nothing to download, so the callback does nothing.
        if (player.currentItem != null) {
            VideoUtils.addDownload(player.buildAddonParams(addFrom));
        }
    }
}
