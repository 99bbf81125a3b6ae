/*
 * Runnable that forwards a pause to the debug logger, but only after the web core has been marked
 * loaded.
 */
package com.uc.browser;

import com.uc.AppConfig;

final class PauseDispatchTask implements Runnable {
    final BrowserController owner;

    PauseDispatchTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (AppConfig.sCoreLoaded) {
        	DebugLogger.getInstance().onPause();
        }
    }
}
