package com.uc.browser.media.mediaplayer;

/**
 * The full-screen hint: the controls come up so the new buttons are seen.
 */
final class FullScreenHintListener implements HintController.Listener {
    final VideoPlayerBase player;

    FullScreenHintListener(VideoPlayerBase player) {
        this.player = player;
    }

    @Override
    public void onShow() {
        player.getControlView().showControlLayer();
    }

    @Override
    public void onDismiss() {
    }
}
