package com.uc.browser.webwindow;

import com.uc.base.util.assistant.DelayedRunner;
import com.uc.base.util.assistant.MessageCallback;

/**
 * Ends the exit navigation that beginNavigation started (state 2) when the browser is still
 * running 2000 ms later, so the next back press starts over.
 */
final class DelayTask implements MessageCallback {
    final WebWindowControllerImpl controller;

    DelayTask(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onMessage(DelayedRunner runner) {
        if (controller.navigationState == 2) {
            controller.navigationState = 0;
        }
    }
}
