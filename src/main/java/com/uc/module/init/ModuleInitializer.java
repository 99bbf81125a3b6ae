package com.uc.module.init;

import android.content.Context;

import com.uc.addon.engine.AddonEngine;
import com.uc.base.system.app.AppContextHolder;
import com.uc.business.ucparam.ConfigManager;

/**
 * Starts the modules that the shell model needs once it is up: the remote parameters, read from
 * what the last run kept, and the add-on engine.
 */
public final class ModuleInitializer {
    private ModuleInitializer() {
    }

    public static void init() {
        ConfigManager.getInstance();
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            AddonEngine.getInstance().start(context);
        }
    }
}
