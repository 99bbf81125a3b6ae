/*
 * Handles a tap on one quality entry by detaching the overlay from its parent and letting
 * PlayerLayout close the menu. It then sends QUALITY_CHANGED with the chosen quality to the
 * owner's player view.
 */
package com.uc.browser.media.mediaplayer;

import android.view.View;
import android.view.ViewGroup;

/**
 * Picking a quality closes the menu and switches the player to it.
 */
final class QualityItemClickListener implements View.OnClickListener {
    final PlayerLayout owner;
    final View overlay;
    final View menu;
    final DownloadQuality quality;

    QualityItemClickListener(PlayerLayout owner, View overlay, View menu, DownloadQuality quality) {
        this.owner = owner;
        this.overlay = overlay;
        this.menu = menu;
        this.quality = quality;
    }

    @Override
    public void onClick(View item) {
        // The instanceof test also rejects a null parent, so an overlay that is already detached
        // is left alone.
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        PlayerLayout.dismissQualityMenu(owner);
        // With no player view, the menu still closes but no switch is sent.
        if (owner.playerView != null) {
            owner.playerView.handleMessage(PlayerMessage.QUALITY_CHANGED, quality);
        }
    }
}
