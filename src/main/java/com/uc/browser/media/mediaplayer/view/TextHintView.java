package com.uc.browser.media.mediaplayer.view;

import android.content.Context;

/**
 * The text hint in the centre of the player (loading, notices).
 */
public final class TextHintView extends BaseHintView {
    final boolean isFullScreen;

    TextHintView(Context context, boolean isFullScreen) {
        super(context);
        this.isFullScreen = isFullScreen;
    }
}
