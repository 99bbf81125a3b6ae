package com.uc.browser.media.mediaplayer;

import android.view.View;

/**
 * A tap on the error tips hides them and asks the player to play again.
 */
final class ErrorTipsClickListener implements View.OnClickListener {
    final PlayerLayout owner;

    ErrorTipsClickListener(PlayerLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideErrorTips();
        if (owner.playerView != null) {
            owner.playerView.handleMessage(PlayerMessage.START, null);
        }
    }
}
