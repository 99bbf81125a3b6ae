/*
 * Bridges the framework and the media module both ways. Incoming async messages, sync messages and
 * notifications go straight to a MediaMessageHandler. The MediaCallback methods carry the module's
 * output back out through the framework dispatcher or the notification center.
 */
package com.uc.browser.media;

import android.os.Message;

import com.uc.browser.media.callback.MediaCallback;
import com.uc.browser.media.callback.MediaHandler;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

/**
 * The browser's controller of the media messages (controller 106 of ConfigRegistrar: 1578-1837).
 * It hands them to the media module and takes back what the module sends out.
 */
public class MediaController extends AbstractHandler implements MediaCallback {
    private final MediaHandler handler;

    public MediaController(FrameworkContext frameworkContext) {
        super(frameworkContext);
        // Passing this as the callback is how the handler's output comes back through onMessage,
        // onSyncMessage and onNotification.
        this.handler = new MediaMessageHandler(this, frameworkContext);
    }

    @Override
    public void handleMessage(Message msg) {
        handler.handleAsyncMessage(msg);
    }

    @Override
    public Object handleMessageSync(Message msg) {
        return handler.handleSyncMessage(msg);
    }

    @Override
    public void notify(NotificationEvent event) {
        handler.onPlayerEvent(event);
    }

    @Override
    public void onMessage(Message msg) {
        // Without a dispatcher, an outgoing message is dropped and a sync query yields null.
        if (mDispatcher != null) {
            mDispatcher.sendMessage(msg);
        }
    }

    @Override
    public Object onSyncMessage(Message msg) {
        return mDispatcher != null ? mDispatcher.sendMessageSync(msg) : null;
    }

    @Override
    public void onNotification(NotificationEvent event) {
        NotificationCenter.getInstance().post(event);
    }
}
