package com.uc.browser.webwindow;

import android.content.Context;
import android.os.PowerManager;

import com.uc.base.system.app.AppContextHolder;

/**
 * Whether the screen is off, as last read (refresh) when the windows pause: a pause with the
 * screen off stops the windows instead of pausing them.
 */
final class ScreenStateHelper {
    private static boolean screenOff;

    private ScreenStateHelper() {
    }

    static void refresh() {
        Context context = AppContextHolder.context;
        PowerManager power = context != null ? (PowerManager) context.getSystemService(Context.POWER_SERVICE) : null;
        screenOff = power != null && !power.isInteractive();
    }

    static boolean isScreenOff() {
        return screenOff;
    }
}
