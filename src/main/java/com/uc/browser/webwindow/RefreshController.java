package com.uc.browser.webwindow;

import android.os.Message;

import com.uc.framework.AbstractContainer;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;

/**
 * Controller 43: Refresh from the menu (1435, sent after the top bar is updated by 1246) reloads
 * the page of the window on top. Its other ids are not acted on: 1421 and 1430 (reading mode
 * starts and stops) and 1436 (a page starts) carry nothing that tells what to do with them, and
 * 1437, 1428 and 1434 are sent by nothing.
 */
public final class RefreshController extends AbstractHandler {
    public RefreshController(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1435) {
            AbstractContainer window = getCurrentWindow();
            if (window instanceof BrowserWindow) {
                ((BrowserWindow) window).reload();
            }
        }
    }
}
