/*
 * Toggles playback from the play button. It asks the control with code 1006 whether it is playing,
 * then sends 1002 if so and 1001 if not. With no holder or a null control, nothing is sent. The
 * icon changes only when the resulting PLAYING or PAUSED event arrives.
 */
package com.MelvaLor.media;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {

    final MediaControllerView controller;

    PlayClickListener(MediaControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        boolean playing = false;
        if (controller.playerHolder != null) {
            PlayerControlHolder holder = controller.playerHolder;
            playing = holder.control != null ? holder.control.invokeBooleanMethod(1006, null) : false;
        }
        if (playing) {
            PlayerControlHolder holder = controller.playerHolder;
            if (holder.control != null) {
                holder.control.invokeVoidMethod(1002, null);
            }
        } else if (controller.playerHolder != null) {
            PlayerControlHolder holder = controller.playerHolder;
            if (holder.control != null) {
                holder.control.invokeVoidMethod(1001, null);
            }
        }
    }
}
