package com.uc.browser.media.mediaplayer;

import android.view.View;

/**
 * The more menu's first item: play with another player.
 */
final class MoreMenuFirstItemListener implements View.OnClickListener {
    final PlayerLayout owner;

    MoreMenuFirstItemListener(PlayerLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.removeMoreMenu();
        PlayerLayout.performExtraAction(owner);
    }
}
