package com.uc.addon.adapter;

import com.uc.browser.addon.config.AddonHostConfig;
import com.uc.framework.AbstractContainer;

/**
 * Passes the add-ons' requests to the browser's message dispatcher given in the config, and
 * finds the active window in its window stack.
 */
public final class DefaultAddonHost implements AddonHost {
    private final AddonHostConfig config;

    public DefaultAddonHost(AddonHostConfig config) {
        this.config = config;
    }

    @Override
    public void sendMessage(int what, Object obj) {
        if (config != null && config.dispatcher != null) {
            config.dispatcher.sendMessage(what, 0, 0, obj);
        }
    }

    @Override
    public AbstractContainer getActiveWindow() {
        return config != null && config.windowManager != null ? config.windowManager.getCurrentWindow() : null;
    }
}
