package com.uc.uidl.bridge;

import android.os.Message;

import com.uc.browser.BrowserController;
import com.uc.framework.service.ServiceRegistry;

/**
 * Lets code that holds no controller send numbered messages to the controllers: it passes them to
 * the browser's message dispatcher.
 */
public final class MessagePackerController {
    private static final MessagePackerController INSTANCE = new MessagePackerController();

    private MessagePackerController() {
    }

    public static MessagePackerController getInstance() {
        return INSTANCE;
    }

    private static ServiceRegistry dispatcher() {
        BrowserController controller = BrowserController.getInstance();
        return controller == null ? null : controller.mDispatcher;
    }

    public void sendMessage(Message msg) {
        ServiceRegistry d = dispatcher();
        if (d != null) {
            d.sendMessage(msg);
        }
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        ServiceRegistry d = dispatcher();
        if (d != null) {
            d.sendMessage(what, arg1, arg2, obj);
        }
    }

    /** The handler's answer, or null when no dispatcher is up yet. */
    public Object sendMessageSync(Message msg) {
        ServiceRegistry d = dispatcher();
        return d == null ? null : d.sendMessageSync(msg);
    }

    public Object sendMessageSync(int what) {
        ServiceRegistry d = dispatcher();
        return d == null ? null : d.sendMessageSync(what);
    }
}
