package com.uc.browser.media.mediaplayer;

import android.view.View;

/**
 * A tap beside the episode panel closes it.
 */
final class PanelOverlayClickListener implements View.OnClickListener {
    final PlayerLayout owner;

    PanelOverlayClickListener(PlayerLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hidePanel(true);
    }
}
