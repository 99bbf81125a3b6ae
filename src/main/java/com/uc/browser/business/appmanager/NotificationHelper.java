/*
 * Lazily creates one instance that cancels the app notification. The constructor fetches
 * NotificationManager from the application context, and clearNotification cancels the notification
 * whose ID is the appnotification_icon drawable resource.
 */
package com.uc.browser.business.appmanager;

import android.app.NotificationManager;
import android.content.Context;

import com.MelvaLor.Row.R;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.ErrorReporter;

/**
 * 负责通知栏通知的小助手，可以取消通知
 * 
 */
public final class NotificationHelper {

    // 唯一实例
    private static NotificationHelper sInstance;
    // 通知管理类
    public NotificationManager        notificationManager;
    // 上下文
    public Context                    context; // Application context;

    /**
     * 获取单例
     * 
     * @return
     */
    public static NotificationHelper getInstance() {
        if (null == sInstance) {
            sInstance = new NotificationHelper();
        }
        return sInstance;
    }

    /**
     * private constructor
     */
    private NotificationHelper() {
        context = AppContextHolder.context;
        // If the application context is not yet set when getInstance first runs, the manager stays
        // null for the instance's lifetime and clearNotification does nothing.
        if (context != null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * 取消通知
     */
    public void clearNotification() {
        try {
            if (notificationManager != null) {
                // Cancelling only matches a notification posted with this same ID; any exception
                // is reported rather than thrown.
                notificationManager.cancel(R.drawable.appnotification_icon);
            }
        } catch (Exception ex) {
            ErrorReporter.report();
        }
    }
}
