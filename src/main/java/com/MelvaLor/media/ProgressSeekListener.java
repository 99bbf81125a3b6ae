/*
 * While the user drags, maps progress 0 to 1000 onto duration and stores the result in
 * currentPosition. On release, it sends that position to the player as {"pos": position} with code
 * 1005. A release without a drag resends whatever position the last drag or progress tick stored.
 */
package com.MelvaLor.media;

import android.widget.SeekBar;

import java.util.HashMap;
import java.util.Map;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final MediaControllerView controller;

    ProgressSeekListener(MediaControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (controller.playerHolder != null) {
            PlayerControlHolder holder = controller.playerHolder;
            int pos = controller.currentPosition;
            if (holder.control != null) {
                Map params = new HashMap<String, Object>();
                params.put("pos", pos);
                holder.control.invokeVoidMethod(1005, params);
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // the seek bar runs from 0 to 1000
            controller.currentPosition = (int) ((long) controller.duration * (long) progress / 1000L);
            controller.seekBar.setProgress(progress);
        }
    }
}
