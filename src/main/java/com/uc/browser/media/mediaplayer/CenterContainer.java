package com.uc.browser.media.mediaplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The centre layer of the player layout, behind the hint panels.
 */
final class CenterContainer extends FrameLayout {
    final PlayerLayout owner;

    CenterContainer(PlayerLayout owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
