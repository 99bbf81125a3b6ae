package com.MelvaLor.media;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the looper of the thread that created the MediaControllerView.
 */
final class ProgressUpdateHandler extends Handler {

    final MediaControllerView controller;

    ProgressUpdateHandler(MediaControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        // progress update, repeated every second
        case 4:
            // The chain ends when duration is 0 or there is no holder; only the next PLAYING
            // restarts it. While the user holds the thumb, a tick leaves the dragged position.
            // Example: 45000 of 90000 gives progress 500.
            if (controller.duration > 0 && controller.playerHolder != null) {
                PlayerControlHolder playerControlHolder = controller.playerHolder;
                if (!controller.seekBar.isPressed()) {
                    controller.currentPosition = playerControlHolder.control != null ? playerControlHolder.control.invokeIntMethod(1004, null) : 0;
                    controller.seekBar.setProgress((int) ((long) controller.currentPosition * 1000L / (long) controller.duration));
                }
                controller.progressHandler.sendEmptyMessageDelayed(4, 1000);
            }
            break;
        default:
            break;
        }
    }
}
