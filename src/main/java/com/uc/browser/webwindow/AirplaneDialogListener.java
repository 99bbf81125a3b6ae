/*
 * Watches the airplane-mode dialog's lifecycle events; only the stop event acts, ending the switch
 * animation AirplaneModeTouchListener started so it does not outlive the dialog.
 */
package com.uc.browser.webwindow;

import android.graphics.drawable.AnimationDrawable;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

/**
 * Stops the switch animation of the airplane-mode dialog when the dialog stops (9507094).
 */
final class AirplaneDialogListener implements LifecycleListener {
    /**
     * The only event code onLifecycleEvent reacts to; every other code is ignored.
     */
    static final int EVENT_STOP = 9507094;
    final WebWindowControllerImpl controller;
    final AnimationDrawable animation;

    AirplaneDialogListener(WebWindowControllerImpl controller, AnimationDrawable animation) {
        this.controller = controller;
        this.animation = animation;
    }

    @Override
    public final void onLifecycleEvent(BaseDialog dialog, int event) {
        if (event == EVENT_STOP) {
            this.animation.stop();
        }
    }
}
