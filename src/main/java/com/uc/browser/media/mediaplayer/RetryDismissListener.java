package com.uc.browser.media.mediaplayer;

import android.content.DialogInterface;

/**
 * When the retry dialog goes away the controls come back, so the user can go on.
 */
final class RetryDismissListener implements DialogInterface.OnDismissListener {
    final VideoPlayerBase player;

    RetryDismissListener(VideoPlayerBase player) {
        this.player = player;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!player.released) {
            player.getControlView().showControlLayer();
        }
    }
}
