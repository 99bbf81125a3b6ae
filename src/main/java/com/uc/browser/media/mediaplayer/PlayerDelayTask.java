/*
 * Runnable that, when run, calls update on the target held by the given FrameHandler.
 */
package com.uc.browser.media.mediaplayer;

final class PlayerDelayTask implements Runnable {
    final FrameHandler owner;

    PlayerDelayTask(FrameHandler frameHandler) {
        this.owner = frameHandler;
    }

    @Override
    public final void run() {
        this.owner.target.update();
    }
}
