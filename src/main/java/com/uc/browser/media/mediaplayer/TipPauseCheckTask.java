/*
 * Walks every style of every ad item in the player's adList on each run. The task keeps no state
 * of its own between runs.
 */
package com.uc.browser.media.mediaplayer;

import com.uc.browser.media.myvideo.ad.AdItem;
import com.uc.browser.media.myvideo.ad.AdStyle;
import com.uc.browser.media.myvideo.ad.AdStyleController;

import java.util.Iterator;

/**
 * Shows tips for styles with delayEnabled 2 that canShow allows, and only while playState is
 * pause. It never reschedules itself.
 */
final class TipPauseCheckTask implements Runnable {
    final VideoPlayerBase player;

    TipPauseCheckTask(VideoPlayerBase videoPlayer) {
        this.player = videoPlayer;
    }

    @Override
    public final void run() {
        // A null adList makes the run do nothing. items is iterated without a null check.
        if (this.player.adList != null) {
            Iterator itemIterator = this.player.adList.items.iterator();
            while (itemIterator.hasNext()) {
                AdItem adItem = (AdItem) itemIterator.next();
                // Items with null extras are skipped.
                if (adItem.extras != null) {
                    Iterator styleIterator = adItem.extras.iterator();
                    while (styleIterator.hasNext()) {
                        AdStyle adStyle = (AdStyle) styleIterator.next();
                        AdStyleController adStyleController = adStyle.controller;
                        VideoPlayerBase videoPlayerBase = this.player;
                        boolean matched;
                        // Only delayEnabled 2 is handled here. Styles with 1 are handled by
                        // TipStyleCheckTask.
                        if (adStyleController.style.delayEnabled != 2 || !adStyleController.canShow(videoPlayerBase)) {
                            matched = false;
                        } else if (videoPlayerBase.playState == PlayerState.pause) {
                            matched = true;
                        } else {
                            matched = false;
                        }
                        if (matched) {
                            // Each matching style gets its own showTip call, in iteration order.
                            this.player.getControlView().showTip(adStyle.controller.buildViewModel(videoPlayerBase, adItem));
                        }
                    }
                }
            }
        }
    }
}
