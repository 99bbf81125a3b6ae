/*
 * Drives the toggle of the airplane-mode dialog: when a touch lifts it starts the switch animation
 * and opens the system airplane-mode settings. AirplaneDialogListener and
 * AirplaneDialogCancelListener stop that same animation when the dialog stops or is cancelled.
 */
package com.uc.browser.webwindow;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;

/**
 * The switch of the airplane-mode dialog: a tap opens the system's airplane-mode settings, where
 * it is turned off, while the switch shows its animation.
 */
final class AirplaneModeTouchListener implements View.OnTouchListener {
    final WebWindowControllerImpl controller;
    final View toggle;
    final AnimationDrawable animation;
    final BaseDialog dialog;
    final ThemeResources resources;

    AirplaneModeTouchListener(WebWindowControllerImpl controller, View toggle, AnimationDrawable animation,
            BaseDialog dialog, ThemeResources resources) {
        this.controller = controller;
        this.toggle = toggle;
        this.animation = animation;
        this.dialog = dialog;
        this.resources = resources;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every touch event is consumed, but only ACTION_UP acts, so a down or move alone does
        // nothing.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        this.animation.start();
        Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        // NEW_TASK lets the settings screen start from the controller's context, which need not be
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.controller.mContext.startActivity(intent);
        } catch (Exception e) {
            // When starting the settings fails, the animation stops at once so the toggle is not
            // left animating.
            this.animation.stop();
        }
        return true;
    }
}
