/*
 * Keeps the app process in the foreground with an ongoing notification and tracks screen and
 * background state for a one-time memory release. onCreate registers one shared
 * ScreenStateReceiver and starts foreground mode, either through reflected startForeground on
 * older platforms or through setForeground plus notify. onDestroy undoes both steps in the same
 * way. The static flags screenOn, inBackground and memoryFreed are shared with the receiver.
 * freeMemoryIfNeeded runs only when the screen is on and the app is in the background, and at most
 * once per background period.
 */
package com.MelvaLor.main;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.content.Context;

import com.MelvaLor.Row.R;
import com.uc.AppConfig;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.DebugLogger;
import com.uc.browser.InnerUCMobile;
import com.uc.framework.ServiceEx;

import java.lang.reflect.Method;
import java.util.Timer;

public class NotificationService extends ServiceEx {
    /**
     * Parameter lists used to look up startForeground(int, Notification) and
     * stopForeground(boolean) by reflection.
     */
    private static Class[] startForegroundSignature;
    private static Class[] stopForegroundSignature;
    private static long lastCheckTime;
    private static long lastFreeTime;
    /**
     * Set through setInBackground.
     */
    private static boolean inBackground;
    static boolean screenOn;
    /**
     * True once memory was released for the current background period; cleared when the app
     * returns to the foreground.
     */
    private static boolean memoryFreed;
    private static Timer memoryTimer;
    private static BroadcastReceiver screenReceiver;

    /**
     * Fetched once in onCreate, together with a reusable MemoryInfo, and shared by all instances.
     */
    private static ActivityManager activityManager;
    private static android.app.ActivityManager.MemoryInfo memoryInfo;
    private Method startForegroundMethod;
    private Method stopForegroundMethod;
    private Object[] startForegroundArgs;
    private Object[] stopForegroundArgs;
    private NotificationManager notificationManager;

    static {
        NotificationService.startForegroundSignature = new Class[]{Integer.TYPE, Notification.class};
        NotificationService.stopForegroundSignature = new Class[]{Boolean.TYPE};
        NotificationService.lastCheckTime = 0;
        NotificationService.lastFreeTime = 0;
        NotificationService.inBackground = false;
        NotificationService.screenOn = true;
        NotificationService.memoryFreed = false;
        NotificationService.memoryTimer = null;
        NotificationService.screenReceiver = null;

        NotificationService.activityManager = null;
        NotificationService.memoryInfo = null;
    }

    public NotificationService() {
        super();
        this.startForegroundMethod = null;
        this.stopForegroundMethod = null;
        this.startForegroundArgs = new Object[2];
        this.stopForegroundArgs = new Object[1];
    }

    /**
     * Entering the background tries a release at once. Leaving it re-arms the one-shot, so the
     * next background period can release again.
     */
    public static void setInBackground(boolean inBackground) {
        NotificationService.inBackground = inBackground;
        if (NotificationService.inBackground) {
            freeMemoryIfNeeded();
            return;
        }
        NotificationService.memoryFreed = false;
    }

    /**
     * All three conditions must hold. memoryFreed is set even when AppConfig.enableFreeMemory is
     * false, so a later call does not retry within the same period.
     */
    public static void freeMemoryIfNeeded() {
        if (NotificationService.screenOn) {
            if (NotificationService.inBackground) {
                if (!NotificationService.memoryFreed) {
                    if (AppConfig.enableFreeMemory) {
                        DebugLogger.getInstance().freeMemory(true);
                    }
                    NotificationService.memoryFreed = true;
                }
            }
        }

    }

    /**
     * Binding is not supported; clients can only start the service.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        this.notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver is static, so it is registered once however many times onCreate runs, until
        // onDestroy clears it.
        if (NotificationService.screenReceiver == null) {
            NotificationService.screenReceiver = new ScreenStateReceiver(this);
            IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.SCREEN_ON");
            this.registerReceiver(NotificationService.screenReceiver, filter);
        }

        try {
            // The reflected methods are looked up only below API 18; otherwise they stay null and
            // the setForeground path below is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.startForegroundMethod = this.getClass().getMethod("startForeground", startForegroundSignature);
                this.stopForegroundMethod = this.getClass().getMethod("stopForeground", stopForegroundSignature);
            }

            Notification notification = new Notification(0, null, System.currentTimeMillis());
            notification.setLatestEventInfo(this, "InnerUCMobile", "Now running", PendingIntent.getActivity(this, 0,
                    new Intent(this, InnerUCMobile.class), 0));
            notification.flags |= 32;
            if (this.startForegroundMethod != null) {
                // R.string.fs_started doubles as the notification id, and onDestroy cancels with
                // the same id.
                this.startForegroundArgs[0] = Integer.valueOf(R.string.fs_started);
                this.startForegroundArgs[1] = notification;
                try {
                    this.startForegroundMethod.invoke(this, this.startForegroundArgs);
                }
                catch (Throwable t) {
                    ErrorReporter.report();
                }
            }
            else if (this.notificationManager != null) {
                this.setForeground(true);
                this.notificationManager.notify(R.string.fs_started, notification);
            }

            if (NotificationService.activityManager == null) {
                NotificationService.activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
                NotificationService.memoryInfo = new ActivityManager.MemoryInfo();
            }
        }
        catch (Throwable t){
            ErrorReporter.report();
        }

    }

    public void onDestroy() {
        if (NotificationService.screenReceiver != null) {
            this.unregisterReceiver(NotificationService.screenReceiver);
            // Clearing the static field lets the next onCreate register a new receiver.
            NotificationService.screenReceiver = null;
        }
        if (this.stopForegroundMethod != null) {
            this.stopForegroundArgs[0] = Boolean.TRUE;
            try {
                this.stopForegroundMethod.invoke(this, this.stopForegroundArgs);
            }
            catch (Throwable t) {
                ErrorReporter.report();
            }

        }
        else if (this.notificationManager != null) {
            this.notificationManager.cancel(R.string.fs_started);
            this.setForeground(false);
        }

    }

    /**
     * Returning false means onRebind is not called for later binds.
     */
    public boolean onUnbind(Intent intent) {

        return false;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return 2;
    }

    public void onStart(Intent intent, int arg) {
    }
}
