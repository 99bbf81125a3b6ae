package com.uc.browser.media.callback;

import android.os.Message;

import com.uc.framework.notification.NotificationEvent;

/**
 * The way out of the media module: messages and notifications that the browser handles.
 */
public interface MediaCallback {
    void onMessage(Message msg);

    Object onSyncMessage(Message msg);

    void onNotification(NotificationEvent event);
}
