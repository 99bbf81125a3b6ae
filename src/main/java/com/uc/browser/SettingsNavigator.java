package com.uc.browser;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts the browser again so that a changed setting (such as the language) takes effect: the
 * entry activity is scheduled half a second ahead, then, unless keepRunning, this run exits.
 */
public final class SettingsNavigator {
    static final long RESTART_DELAY = 500L;

    private SettingsNavigator() {
    }

    public static void open(Context context, boolean keepRunning) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarms != null) {
            alarms.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + RESTART_DELAY, pending);
        }
        if (!keepRunning && BrowserController.instance != null && BrowserController.instance.activity != null) {
            BrowserController.instance.exitApp();
        }
    }
}
