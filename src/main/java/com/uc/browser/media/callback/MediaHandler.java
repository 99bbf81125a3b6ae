package com.uc.browser.media.callback;

import android.os.Message;

import com.uc.framework.notification.NotificationEvent;

/**
 * The media module as the browser's media controller reaches it: its messages and the player
 * events it observes.
 */
public interface MediaHandler {
    Object handleSyncMessage(Message msg);

    void handleAsyncMessage(Message msg);

    void onPlayerEvent(NotificationEvent event);
}
