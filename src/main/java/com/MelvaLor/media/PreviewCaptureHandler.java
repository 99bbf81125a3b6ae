package com.MelvaLor.media;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Ends a frame capture that cannot be made (message 4: the player cannot capture, or a capture is
 * still running) or that took longer than its time (message 5): the listener gets no frame, once.
 */
final class PreviewCaptureHandler extends Handler {
    static final int MSG_UNSUPPORTED = 4;
    static final int MSG_TIMEOUT = 5;
    final VideoPlayerProxy owner;
    final int delay;

    PreviewCaptureHandler(VideoPlayerProxy owner, int delay) {
        super(Looper.getMainLooper());
        this.owner = owner;
        this.delay = delay;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_UNSUPPORTED && msg.what != MSG_TIMEOUT) {
            return;
        }
        synchronized (VideoPlayerProxy.class) {
            if (owner.frameCaptureListener != null && !owner.frameCaptured) {
                owner.frameCaptured = true;
                owner.frameCaptureListener.onFrameCaptured(new Rect(0, 0, 0, 0), new Rect(0, 0, 0, 0), null);
            }
        }
    }
}
