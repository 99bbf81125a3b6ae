package com.uc.browser.addon.config;

import com.uc.framework.WindowStackManager;
import com.uc.framework.service.ServiceRegistry;

/**
 * What the add-on host gets from the web window controller: the dispatcher its requests go
 * through and the window stack that holds the active window.
 */
public final class AddonHostConfig {
    public ServiceRegistry dispatcher;
    public WindowStackManager windowManager;
}
