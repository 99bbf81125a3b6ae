package com.uc.browser.addon.config;

import com.uc.framework.service.ServiceRegistry;

/**
 * What the add-on host gets from the web window controller: the dispatcher its requests go
 * through.
 */
public final class AddonHostConfig {
    public ServiceRegistry dispatcher;
}
