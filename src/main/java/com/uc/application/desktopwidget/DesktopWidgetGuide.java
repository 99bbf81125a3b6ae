package com.uc.application.desktopwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.uc.base.system.app.AppContextHolder;
import com.uc.framework.service.ServiceRegistry;

import java.util.List;

/**
 * Offers, once for each kind of guide, to place the browser's widget on the home screen, when no
 * widget of the browser is placed yet. The offer is the launcher's own "add widget" request,
 * where the system supports it.
 */
public final class DesktopWidgetGuide {
    private static final String PREFS = "desktop_widget_guide";

    private DesktopWidgetGuide() {
    }

    public static void show(int type, ServiceRegistry dispatcher) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("shown_" + type, false)) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        List<ComponentName> providers = DesktopWidgetHelper.providers(context);
        if (manager == null || providers.isEmpty() || !manager.isRequestPinAppWidgetSupported()) {
            return;
        }
        for (ComponentName provider : providers) {
            int[] ids = manager.getAppWidgetIds(provider);
            if (ids != null && ids.length > 0) {
                return;
            }
        }
        prefs.edit().putBoolean("shown_" + type, true).apply();
        manager.requestPinAppWidget(providers.get(0), null, null);
    }
}
