package com.uc.base.system.env;

import com.uc.base.system.app.AppContextHolder;

/**
 * The environment of the installed app: its paths come from the application context.
 */
public class DefaultEnvironment {

    public String getDataDir() {
        return AppContextHolder.getContext().getApplicationInfo().dataDir;
    }
}
