/*
 * Holds the two animations it is given and stops both once the dialog reports its stop event;
 * every other lifecycle event leaves them running.
 */
package com.uc.browser.webwindow;

import android.graphics.drawable.AnimationDrawable;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

/**
 * Stops the animations of the no-network dialog's two switches when the dialog stops.
 */
final class DialogDismissListener implements LifecycleListener {
    final WebWindowControllerImpl controller;
    final AnimationDrawable wifiAnimation;
    final AnimationDrawable networkAnimation;

    DialogDismissListener(WebWindowControllerImpl controller, AnimationDrawable wifiAnimation, AnimationDrawable networkAnimation) {
        this.controller = controller;
        this.wifiAnimation = wifiAnimation;
        this.networkAnimation = networkAnimation;
    }

    @Override
    public final void onLifecycleEvent(BaseDialog dialog, int event) {
        // The stop constant comes from AirplaneDialogListener, so this listener uses that class's
        // event numbers.
        if (event == AirplaneDialogListener.EVENT_STOP) {
            // Both animations must be non-null, or the stop event throws.
            wifiAnimation.stop();
            networkAnimation.stop();
        }
    }
}
