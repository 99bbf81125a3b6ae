package com.uc.browser.media.mediaplayer;

import android.view.View;

/**
 * A tap outside the more menu closes it.
 */
final class MoreMenuDismissListener implements View.OnClickListener {
    final PlayerLayout owner;

    MoreMenuDismissListener(PlayerLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.removeMoreMenu();
    }
}
