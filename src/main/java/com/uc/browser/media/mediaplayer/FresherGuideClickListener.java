package com.uc.browser.media.mediaplayer;

import android.view.View;

/**
 * A tap on the first-use guide closes it.
 */
final class FresherGuideClickListener implements View.OnClickListener {
    final PlayerLayout owner;

    FresherGuideClickListener(PlayerLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.removeFresherGuide();
    }
}
