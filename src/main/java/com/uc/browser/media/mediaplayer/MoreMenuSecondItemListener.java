/*
 * Closes the more menu first, then sends the feedback message to the layout's player view if it
 * has one. With no view, the click only closes the menu.
 */
package com.uc.browser.media.mediaplayer;

import android.view.View;

/**
 * The more menu's second item: the feedback page.
 */
final class MoreMenuSecondItemListener implements View.OnClickListener {
    final PlayerLayout owner;

    MoreMenuSecondItemListener(PlayerLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.removeMoreMenu();
        if (owner.playerView != null) {
            owner.playerView.handleMessage(PlayerMessage.FEEDBACK, null);
        }
    }
}
