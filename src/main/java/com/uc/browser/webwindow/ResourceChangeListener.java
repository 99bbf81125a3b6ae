package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebResourcesListener;
import com.uc.browser.DebugLogger;

/**
 * In debug builds, notes each resource the web engine asks the shell for (key and value type) in
 * the engine's extra log.
 */
final class ResourceChangeListener implements IWebResourcesListener {
    ResourceChangeListener() {
    }

    @Override
    public final void notifyShellSetValue(String key, int type) {
        DebugLogger.getInstance().extraLog("shell resource " + key + " type " + type);
    }
}
