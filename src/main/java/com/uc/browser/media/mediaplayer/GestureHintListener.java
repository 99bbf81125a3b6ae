package com.uc.browser.media.mediaplayer;

/**
 * The gesture hint: the first-use guide, which shows the drag gestures, in full screen.
 */
final class GestureHintListener implements HintController.Listener {
    final VideoPlayerBase player;

    GestureHintListener(VideoPlayerBase player) {
        this.player = player;
    }

    @Override
    public void onShow() {
        ControlBar bar = player.getControlView();
        if (player.isFullScreen() && !bar.isGuideShown()) {
            bar.addView(bar.getGuideView(), ControlBar.getGuideLayoutParams());
            bar.onGuideAdded();
        }
    }

    @Override
    public void onDismiss() {
        player.getControlView().removeFresherGuide();
    }
}
