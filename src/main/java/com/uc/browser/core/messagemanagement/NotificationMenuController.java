package com.uc.browser.core.messagemanagement;

import android.os.Message;

import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;

/**
 * Controller 107: Notifications from the menu (1829) opens the window of the notifications that
 * the browser may show (messages, cricket scores, the search entry), which MsgCenterController
 * builds on 1502.
 */
public final class NotificationMenuController extends AbstractHandler {
    public NotificationMenuController(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1829) {
            mDispatcher.sendMessage(1502, 0L);
        }
    }
}
