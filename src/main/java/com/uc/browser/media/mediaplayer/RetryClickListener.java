/*
 * Handles the retry dialog's buttons: confirm asks for the episode list source again with the
 * player's current quality and play origin, and other ids do nothing.
 */
package com.uc.browser.media.mediaplayer;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/**
 * The retry dialog of an interrupted episode request: confirm asks for the source again.
 */
final class RetryClickListener implements ClickInterceptor {
    final VideoPlayerBase player;

    RetryClickListener(VideoPlayerBase player) {
        this.player = player;
    }

    @Override
    public boolean intercept(BaseDialog dialog, int id) {
        // The released check keeps a new request from starting for a player that has already been
        // released.
        if (id == RollDialogBuilder.ID_CONFIRM && !player.released) {
            player.requestSource(PlayerSourceType.SELECT_EPISODES, player.getQuality(), player.getPlayFrom());
        }
        return false;
    }
}
