/*
 * Handles taps on the full-size overlay that MediaControllerView adds on VIEW_ADDED. When the
 * control bar is not VISIBLE, it shows the bar and restarts the five-second hide timer.
 */
package com.MelvaLor.media;

import android.view.View;

final class ControllerClickListener implements View.OnClickListener {

    final MediaControllerView controller;

    ControllerClickListener(MediaControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        boolean isVisible = controller.controlsLayout != null && controller.controlsLayout.getVisibility() == View.VISIBLE;
        if (!isVisible) {
            controller.show();
            controller.resetHideTimer();
        }
    }
}
