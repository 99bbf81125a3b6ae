/*
 * Runnable posted when a cached download for the player's current video completes: it marks the
 * buffer as fully cached by setting the gesture progress, sourceIndex and bufferPercent to 100,
 * then refreshes the preload state.
 */
package com.uc.browser.media.mediaplayer;

final class CacheCompleteTask implements Runnable {
    final CacheTaskObserver outer;

    CacheCompleteTask(CacheTaskObserver observer) {
        this.outer = observer;
    }

    @Override
    public final void run() {
        this.outer.player.getGestureController().setBufferProgress(100);
        this.outer.player.sourceIndex = 100;
        this.outer.player.bufferPercent = 100;
        this.outer.player.updateFollowPreload();
    }
}
