package com.uc.framework.ui.widget.state;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.uc.base.system.app.AppContextHolder;

/**
 * Tells whether a home screen widget of this application is placed.
 */
public final class WidgetState {

    private WidgetState() {
    }

    /** True when one of this package's widget providers has at least one widget placed. */
    public static boolean isEnabled() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return false;
        }
        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            if (manager == null) {
                return false;
            }
            for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
                if (info.provider != null && context.getPackageName().equals(info.provider.getPackageName())
                        && manager.getAppWidgetIds(info.provider).length > 0) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            // No widget service on this device.
        }
        return false;
    }
}
