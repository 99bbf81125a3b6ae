/*
 * Hides the control bar on the main looper when message 1 arrives. resetHideTimer posts that
 * message five seconds ahead and show removes it, so a hide runs only if nothing re-armed or
 * reshowed the bar in between.
 */
package com.MelvaLor.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

final class ControllerHandler extends Handler {

    final MediaControllerView controller;

    ControllerHandler(MediaControllerView controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            if (controller.controlsLayout != null) {
                controller.controlsLayout.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }
    }
}
