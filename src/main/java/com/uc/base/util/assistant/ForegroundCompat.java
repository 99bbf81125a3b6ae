package com.uc.base.util.assistant;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Puts a service in the foreground with the API its Android version has: startForeground and
 * stopForeground where they exist, else the old setForeground with a notification of its own.
 * The callers stop it through the public members.
 */
public final class ForegroundCompat {
    /** The notification id used where the service posts its notification itself. */
    public static final int NOTIFICATION_ID = 1000;

    public final Service service;
    public final NotificationManager notificationManager;
    public Method startForegroundMethod;
    public Method stopForegroundMethod;
    public Method setForegroundMethod;
    public final Object[] startForegroundArgs = new Object[2];
    public final Object[] stopForegroundArgs = new Object[1];
    public final Object[] setForegroundArgs = new Object[1];

    public ForegroundCompat(Service service) {
        this.service = service;
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            startForegroundMethod = Service.class.getMethod("startForeground", int.class, Notification.class);
            stopForegroundMethod = Service.class.getMethod("stopForeground", boolean.class);
        } catch (NoSuchMethodException e) {
            startForegroundMethod = null;
            stopForegroundMethod = null;
        }
        try {
            setForegroundMethod = Service.class.getMethod("setForeground", boolean.class);
        } catch (NoSuchMethodException e) {
            setForegroundMethod = null;
        }
    }

    public void startForeground(Notification notification) {
        try {
            if (startForegroundMethod != null) {
                startForegroundArgs[0] = Integer.valueOf(NOTIFICATION_ID);
                startForegroundArgs[1] = notification;
                startForegroundMethod.invoke(service, startForegroundArgs);
                return;
            }
            if (setForegroundMethod != null) {
                setForegroundArgs[0] = Boolean.TRUE;
                setForegroundMethod.invoke(service, setForegroundArgs);
            }
            if (notificationManager != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        } catch (Exception e) {
            ErrorReporter.reportCaught();
        }
    }
}
