package com.uc.browser.media.mediaplayer;

import android.os.Handler;
import android.os.Looper;

/**
 * Refreshes a view's frame later on the main thread.
 */
final class FrameHandler extends Handler {
    /** What is refreshed. */
    interface Target {
        void update();
    }

    final Target target;

    FrameHandler(Target target) {
        super(Looper.getMainLooper());
        this.target = target;
    }
}
