/*
 * Handles touches on the Wi-Fi toggle. A finger lift on an unchecked toggle asks the system Wi-Fi
 * service to switch on, and if the service accepts, the toggle is marked on and the frame
 * animation runs as its icon.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.view.View;

import com.uc.framework.theme.Theme;
import com.uc.framework.ui.widget.ToggleButton;
import com.uc.framework.ui.widget.dialog.BaseDialog;

/**
 * The Wi-Fi switch of the no-network dialog: a tap turns Wi-Fi on, and the switch shows its
 * animation while the connection comes.
 */
final class WifiTouchListener implements View.OnTouchListener {
    final WebWindowControllerImpl controller;
    final ToggleButton toggle;
    final AnimationDrawable animation;
    final BaseDialog dialog;
    final Theme theme;

    WifiTouchListener(WebWindowControllerImpl controller, ToggleButton toggle, AnimationDrawable animation,
            BaseDialog dialog, Theme theme) {
        this.controller = controller;
        this.toggle = toggle;
        this.animation = animation;
        this.dialog = dialog;
        this.theme = theme;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every event is consumed by returning true, so the view's own touch handling never runs.
        // Only ACTION_UP on an unchecked toggle goes further, so a tap on a toggle that is already
        // on does nothing.
        if (event.getAction() != MotionEvent.ACTION_UP || toggle.isChecked()) {
            return true;
        }
        // The service is looked up through the application context, and a null manager is checked
        // below.
        WifiManager wifi = (WifiManager) controller.mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            // When setWifiEnabled returns false, the toggle stays off and no animation starts.
            if (wifi != null && wifi.setWifiEnabled(true)) {
                toggle.setToggled(true);
                toggle.iconView.setBackgroundDrawable(animation);
                animation.start();
            }
        } catch (SecurityException e) {
            // A SecurityException from the call stops the animation, leaving the icon still.
            animation.stop();
        }
        return true;
    }
}
