package com.uc.browser.media.mediaplayer;

/**
 * The lock hint: the lock button shows beside the video.
 */
final class LockHintListener implements HintController.Listener {
    final VideoPlayerBase player;

    LockHintListener(VideoPlayerBase player) {
        this.player = player;
    }

    @Override
    public void onShow() {
        if (player.isFullScreen()) {
            player.getControlView().showLockHint();
        }
    }

    @Override
    public void onDismiss() {
    }
}
