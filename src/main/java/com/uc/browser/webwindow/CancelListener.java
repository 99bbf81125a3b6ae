/*
 * Holds two frame animations handed in at construction and stops both when the dialog it listens
 * to is cancelled; a dismissal that is not a cancel does not reach it.
 */
package com.uc.browser.webwindow;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

/**
 * The no-network dialog was cancelled: the animations of its two switches stop.
 */
final class CancelListener implements DialogInterface.OnCancelListener {
    final WebWindowControllerImpl controller;
    final AnimationDrawable wifiAnimation;
    final AnimationDrawable networkAnimation;

    CancelListener(WebWindowControllerImpl controller, AnimationDrawable wifiAnimation, AnimationDrawable networkAnimation) {
        this.controller = controller;
        this.wifiAnimation = wifiAnimation;
        this.networkAnimation = networkAnimation;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Both animations must be non-null, as neither is checked; stopping them here keeps their
        // frames from cycling after the dialog is gone.
        wifiAnimation.stop();
        networkAnimation.stop();
    }
}
