package com.MelvaLor.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The proxy's progress clock: message 3 checks whether playback moved (to tell buffering) and
 * comes again after PERIOD until the proxy cancels it.
 */
final class PlayerMessageHandler extends Handler {
    static final int MSG_CHECK_PROGRESS = 3;
    static final long PERIOD = 1300L;
    private final WeakReference<VideoPlayerProxy> ownerRef;

    PlayerMessageHandler(VideoPlayerProxy owner) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference<VideoPlayerProxy>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        VideoPlayerProxy owner = ownerRef.get();
        if (owner != null && msg.what == MSG_CHECK_PROGRESS) {
            owner.checkProgress();
            sendEmptyMessageDelayed(MSG_CHECK_PROGRESS, PERIOD);
        }
    }
}
