package com.uc.browser.core.upgrade;

import android.os.Message;

import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;

/**
 * Controller 20: check for update (1263, from the settings window once its "checking" tip is
 * over) asks the upgrade manager for the user's check (1296 with arg1 0), which sends the request.
 */
public final class UpgradeCheckController extends AbstractHandler {
    public UpgradeCheckController(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1263) {
            mDispatcher.sendMessage(1296, 0, 0, null);
        }
    }
}
