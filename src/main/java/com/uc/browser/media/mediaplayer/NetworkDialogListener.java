package com.uc.browser.media.mediaplayer;

import com.uc.browser.media.myvideo.data.MyVideoData;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/**
 * The mobile-network dialog: going on plays over the mobile network, and lets videos do so for the
 * rest of the session; cancel stays paused.
 */
final class NetworkDialogListener implements ClickInterceptor {
    final VideoPlayerBase player;

    NetworkDialogListener(VideoPlayerBase player) {
        this.player = player;
    }

    @Override
    public boolean intercept(BaseDialog dialog, int id) {
        if (id == RollDialogBuilder.ID_CONFIRM && !player.released) {
            MyVideoData.setMobileNetworkAllowed(true);
            player.startPlayback();
            player.onPlayStarted();
        }
        return false;
    }
}
