/*
 * Polls VideoAdapter.videoState every 300 ms after message 1 until it becomes S_INVISIBLE, then
 * tells the stored MediaEventNotifier that the view was removed. While the state is S_MININMAL,
 * each poll also sends message 2 to VideoAdapter.playerHandler.
 */
package com.MelvaLor.media;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelvaLor.MediaPlayer.VideoState;

final class VisibilityCheckHandler extends Handler {
    /**
     * Static, so each new handler replaces the view and notifier for all instances.
     */
    private static View view;
    private static MediaEventNotifier listener;

    public VisibilityCheckHandler(MediaEventNotifier notifier, View v) {
        view = v;
        listener = notifier;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    if (VideoState.S_MININMAL == VideoAdapter.videoState && VideoAdapter.playerHandler != null) {
                        VideoAdapter.playerHandler.sendEmptyMessage(2);
                    }
                    // Poll until the core video view has become invisible
                    if (VideoState.S_INVISIBLE != VideoAdapter.videoState) {
                        sendEmptyMessageDelayed(1, 300);
                        return;
                    }
                    // Drops other queued polls, so extra message 1 posts do not repeat the
                    // notification.
                    removeMessages(1);
                    // Nothing is notified if either static field is null.
                    if (!(listener == null || view == null)) {
                        String str = VideoAdapter.TAG;
                        listener.notifyViewRemoved(view);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
