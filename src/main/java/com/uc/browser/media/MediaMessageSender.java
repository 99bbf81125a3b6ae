package com.uc.browser.media;

import android.os.Message;

import com.uc.browser.media.config.PlayerConfig;
import com.uc.browser.media.message.MessageIds;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.ui.widget.toast.ToastManager;

/**
 * Sends the media handler's messages into the media service registry; a message that no media
 * controller takes goes out to the browser through the handler's callback. It is itself the media
 * controller of the toast and of the browser's open-url message.
 */
final class MediaMessageSender extends AbstractHandler {
    final MediaMessageHandler owner;

    MediaMessageSender(MediaMessageHandler owner, PlayerConfig config) {
        super(config);
        this.owner = owner;
        registerMessage(MessageIds.SHOW_TOAST);
        registerMessage(MessageIds.OPEN_URL);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MessageIds.SHOW_TOAST) {
            showToast(msg.obj);
        } else {
            owner.notifyCallback(msg);
        }
    }

    @Override
    public Object handleMessageSync(Message msg) {
        if (msg.what == MessageIds.SHOW_TOAST) {
            showToast(msg.obj);
            return Boolean.TRUE;
        }
        return owner.queryCallback(msg);
    }

    private static void showToast(Object text) {
        if (text instanceof String) {
            ToastManager.getInstance().show((String) text, 1);
        }
    }

    @Override
    public void sendMessage(Message msg) {
        if (mDispatcher.getHandler(msg.what) != null) {
            mDispatcher.sendMessage(msg);
        } else {
            owner.notifyCallback(msg);
        }
    }

    @Override
    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        sendMessage(msg);
    }

    @Override
    public Object sendMessageSync(Message msg) {
        if (mDispatcher.getHandler(msg.what) != null) {
            return mDispatcher.sendMessageSync(msg);
        }
        return owner.queryCallback(msg);
    }
}
