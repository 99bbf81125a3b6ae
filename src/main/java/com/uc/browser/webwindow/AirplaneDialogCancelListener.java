/*
 * A cancel of the airplane-mode dialog ends the switch animation that AirplaneModeTouchListener
 * starts, as the stop event does in AirplaneDialogListener.
 */
package com.uc.browser.webwindow;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

/**
 * The airplane-mode dialog was cancelled: its switch animation stops.
 */
final class AirplaneDialogCancelListener implements DialogInterface.OnCancelListener {
    final WebWindowControllerImpl controller;
    final AnimationDrawable animation;

    AirplaneDialogCancelListener(WebWindowControllerImpl controller, AnimationDrawable animation) {
        this.controller = controller;
        this.animation = animation;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.animation.stop();
    }
}
