package com.uc.browser.media.mediaplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The floating layer beside the lock button, shown while the controls are away.
 */
final class FloatingLayerView extends FrameLayout {
    final PlayerLayout owner;

    FloatingLayerView(PlayerLayout owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
