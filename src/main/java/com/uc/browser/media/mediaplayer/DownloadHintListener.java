/*
 * Puts the control view's first-use guide up when the download hint shows, and removes it when the
 * hint is dismissed.
 */
package com.uc.browser.media.mediaplayer;

/**
 * The download hint: the first-use guide over the player.
 */
final class DownloadHintListener implements HintController.Listener {
    final VideoPlayerBase player;

    DownloadHintListener(VideoPlayerBase player) {
        this.player = player;
    }

    @Override
    public void onShow() {
        ControlBar bar = player.getControlView();
        // This check keeps a repeated show from adding the guide view a second time.
        if (!bar.isGuideShown()) {
            bar.addView(bar.getGuideView(), ControlBar.getGuideLayoutParams());
            bar.onGuideAdded();
        }
    }

    @Override
    public void onDismiss() {
        player.getControlView().removeFresherGuide();
    }
}
