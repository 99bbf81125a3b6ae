/*
 * Removes the tapped overlay from its parent and closes the quality menu through PlayerLayout,
 * without sending the player any message.
 */
package com.uc.browser.media.mediaplayer;

import android.view.View;
import android.view.ViewGroup;

/**
 * A tap outside the quality menu closes it.
 */
final class QualityMenuDismissListener implements View.OnClickListener {
    final PlayerLayout owner;
    final View menu;

    QualityMenuDismissListener(PlayerLayout owner, View menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onClick(View overlay) {
        // A null parent fails the instanceof test, so an overlay that is already detached only
        // closes the menu.
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        PlayerLayout.dismissQualityMenu(owner);
    }
}
