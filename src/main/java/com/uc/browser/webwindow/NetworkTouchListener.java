/*
 * Handles touches on the no-network dialog's mobile-data switch. Only the finger lifting acts: it
 * starts the switch's animation on its icon and opens the system's data roaming settings from the
 * controller's context.
 */
package com.uc.browser.webwindow;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.uc.framework.theme.Theme;
import com.uc.framework.ui.widget.ToggleButton;
import com.uc.framework.ui.widget.dialog.BaseDialog;

/**
 * The mobile-data switch of the no-network dialog: a tap opens the system's mobile network
 * settings, where data is turned on, while the switch shows its animation.
 */
final class NetworkTouchListener implements View.OnTouchListener {
    final WebWindowControllerImpl controller;
    final ToggleButton toggle;
    final AnimationDrawable animation;
    final BaseDialog dialog;
    final Theme theme;

    NetworkTouchListener(WebWindowControllerImpl controller, ToggleButton toggle, AnimationDrawable animation,
            BaseDialog dialog, Theme theme) {
        this.controller = controller;
        this.toggle = toggle;
        this.animation = animation;
        this.dialog = dialog;
        this.theme = theme;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Down, move and every other action are consumed, so the toggle never handles the touch
        // itself.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        toggle.iconView.setBackgroundDrawable(animation);
        animation.start();
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // The new-task flag lets the settings screen start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            controller.mContext.startActivity(intent);
        } catch (Exception e) {
            animation.stop();
        }
        return true;
    }
}
