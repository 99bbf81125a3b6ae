/*
 * Scans every style of every item in the player's ad list and shows a tip for each style whose
 * timing rules are met. If any style could still be shown later, it posts the player's adShowTask
 * 500 ms ahead. A style qualifies only with delayEnabled equal to 1 and canShow returning true;
 * its maxShowCount, position, startTime, closeTime, priority and weight fields decide the timing.
 * A null adList does nothing, and items with null extras are skipped.
 */
package com.uc.browser.media.mediaplayer;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.myvideo.ad.AdItem;
import com.uc.browser.media.myvideo.ad.AdStyle;
import com.uc.browser.media.myvideo.ad.AdStyleController;

import java.util.Iterator;

final class TipStyleCheckTask implements Runnable {
    final VideoPlayerBase player;

    TipStyleCheckTask(VideoPlayerBase videoPlayer) {
        this.player = videoPlayer;
    }

    @Override
    public final void run() {
        if (this.player.adList != null) {
            boolean canDisplayLater = false;
            Iterator itemIterator = this.player.adList.items.iterator();
            while (itemIterator.hasNext()) {
                AdItem adItem = (AdItem) itemIterator.next();
                if (adItem.extras != null) {
                    Iterator styleIterator = adItem.extras.iterator();
                    while (styleIterator.hasNext()) {
                        AdStyle adStyle = (AdStyle) styleIterator.next();
                        AdStyleController adStyleController = adStyle.controller;
                        VideoPlayerBase videoPlayerBase = this.player;
                        boolean matched;
                        // matched stays false unless delayEnabled is 1 and the controller allows
                        // showing for this player.
                        if (adStyleController.style.delayEnabled == 1 && adStyleController.canShow(videoPlayerBase)) {
                            // A style whose maxShowCount has reached position never matches; for
                            // example, maxShowCount 3 with position 3 gives false.
                            if (adStyleController.style.maxShowCount >= adStyleController.style.position) {
                                matched = false;
                            } else if (adStyleController.style.maxShowCount <= 0) {
                                // With maxShowCount zero or below, the style matches once priority
                                // seconds have passed since startTime; priority 5 needs 5000 ms.
                                if (System.currentTimeMillis() - adStyleController.style.startTime >= ((long) (adStyleController.style.priority * 1000))) {
                                    matched = true;
                                } else {
                                    matched = false;
                                }
                            } else if (adStyleController.style.closeTime <= 0 || System.currentTimeMillis() - adStyleController.style.closeTime < ((long) (adStyleController.style.weight * 1000))) {
                                matched = false;
                            } else {
                                matched = true;
                            }
                        } else {
                            matched = false;
                        }
                        if (matched) {
                            this.player.getControlView().showTip(adStyle.controller.buildViewModel(videoPlayerBase, adItem));
                        }
                        AdStyleController laterController = adStyle.controller;
                        // A style is pending when delayEnabled is 1, maxShowCount is below
                        // position, and it has an image URL or a click URL, whether or not a tip
                        // was just shown. The non-short-circuit & and | evaluate both sides every
                        // time.
                        boolean displayLater = (laterController.style.delayEnabled == 1 && laterController.style.maxShowCount < laterController.style.position)
                                & (StringUtil.isNotEmpty(laterController.style.getImageUrl()) || StringUtil.isNotEmpty(laterController.style.getClickUrl()));
                        canDisplayLater = displayLater | canDisplayLater;
                    }
                }
            }
            // Posts adShowTask at most once per run, however many styles are pending.
            if (canDisplayLater) {
                BackgroundTaskExecutor.postDelayed(2, this.player.adShowTask, 500L);
            }
        }
    }
}
