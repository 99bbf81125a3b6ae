package com.uc.browser.media.mediaplayer.view;

import android.content.Context;

/**
 * The rewind or fast-forward hint with the target time.
 */
final class SeekHintView extends BaseHintView {
    final boolean isFullScreen;

    SeekHintView(Context context, boolean isFullScreen) {
        super(context);
        this.isFullScreen = isFullScreen;
    }
}
