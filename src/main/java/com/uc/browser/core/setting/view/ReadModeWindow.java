package com.uc.browser.core.setting.view;

import android.content.Context;

/** The quick reading settings: cloud acceleration, the forced ad filter and image quality. */
public final class ReadModeWindow extends SettingSubWindow {
    /** Set when a reading setting changed elsewhere; the window reads its rows again when shown. */
    static boolean stale;

    public ReadModeWindow(Context context, SettingCallback callback) {
        super(context, callback, label("read_mode"));
        addChoice("KEY_CLOUDACCELERATE", label("cloud_off"), label("cloud_mobile"), label("cloud_all"));
        addSwitch("AdvFilterForce");
        addChoice("ImageQuality", label("image_none"), label("image_low"), label("image_high"));
    }

    /** The window is about to show: its rows are read again at the next attach. */
    public static void resetState() {
        stale = true;
    }

    public void refreshState() {
        reloadSettings();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stale) {
            stale = false;
            reloadSettings();
        }
    }
}
