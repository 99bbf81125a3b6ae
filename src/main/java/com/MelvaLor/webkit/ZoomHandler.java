package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the pending restore (257) of a focus zoom on the main thread.
 */
final class ZoomHandler extends Handler {
    static final int MSG_RESTORE = 257;
    final FocusZoomController controller;

    ZoomHandler(FocusZoomController controller) {
        super(Looper.getMainLooper());
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_RESTORE) {
            controller.restore();
        }
    }
}
