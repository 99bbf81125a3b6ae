package com.uc.browser.media.mediaplayer;

import android.view.View;

/**
 * The action of the stalled-loading tip: download the video instead of waiting.
 */
final class NextTipClickListener implements View.OnClickListener {
    final ControlBar controlBar;

    NextTipClickListener(ControlBar controlBar) {
        this.controlBar = controlBar;
    }

    @Override
    public void onClick(View view) {
        controlBar.player.hideStuckTip();
        controlBar.player.onPlayerCommand(PlayerMessage.DOWNLOAD, null);
    }
}
