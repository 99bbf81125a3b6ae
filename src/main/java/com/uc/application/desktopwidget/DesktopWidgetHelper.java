package com.uc.application.desktopwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.uc.base.system.app.AppContextHolder;
import com.uc.framework.service.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the browser's home screen widgets up to date: asks each of this package's widget
 * providers that has widgets placed to update them.
 */
public final class DesktopWidgetHelper {
    private DesktopWidgetHelper() {
    }

    /** This package's widget providers. */
    static List<ComponentName> providers(Context context) {
        ArrayList<ComponentName> result = new ArrayList<ComponentName>();
        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            if (manager == null) {
                return result;
            }
            for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
                if (info.provider != null && context.getPackageName().equals(info.provider.getPackageName())) {
                    result.add(info.provider);
                }
            }
        } catch (RuntimeException e) {
            // No widget service on this device.
        }
        return result;
    }

    /** type tells the providers what changed (0: downloads). */
    public static void refresh(int type, ServiceRegistry dispatcher) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (ComponentName provider : providers(context)) {
            int[] ids = manager.getAppWidgetIds(provider);
            if (ids == null || ids.length == 0) {
                continue;
            }
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setComponent(provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            intent.putExtra("type", type);
            context.sendBroadcast(intent);
        }
    }
}
