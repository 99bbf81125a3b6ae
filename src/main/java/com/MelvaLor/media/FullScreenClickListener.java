/*
 * Handles the full-screen button by sending code 1012 to the player control when isFullScreen is
 * set and 1011 otherwise. isFullScreen changes only on FULLSCREEN_ENTERED and FULLSCREEN_EXITED
 * events. Nothing is sent before CONTROL_READY sets playerHolder, or when its control is null.
 */
package com.MelvaLor.media;

import android.view.View;

final class FullScreenClickListener implements View.OnClickListener {

    final MediaControllerView controller;

    FullScreenClickListener(MediaControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (controller.playerHolder != null) {
            if (controller.isFullScreen) {
                PlayerControlHolder holder = controller.playerHolder;
                if (holder.control != null) {
                    holder.control.invokeVoidMethod(1012, null);
                }
            } else {
                PlayerControlHolder holder = controller.playerHolder;
                if (holder.control != null) {
                    holder.control.invokeVoidMethod(1011, null);
                }
            }
        }
    }
}
