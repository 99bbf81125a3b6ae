/*
 * Keeps one DebugManager for the process, made from AppContextHolder's context on the first
 * getManager call; the lock makes concurrent first calls share one instance.
 */
package com.uc.base.debug.tools;

import com.uc.base.system.app.AppContextHolder;

/**
 * Holds the debug tools of the process.
 */
public final class DebugService {
    private static final DebugService instance = new DebugService();
    private DebugManager manager;

    private DebugService() {
    }

    public static DebugService getInstance() {
        return instance;
    }

    public synchronized DebugManager getManager() {
        if (manager == null) {
            manager = new DebugManager(AppContextHolder.getContext());
        }
        return manager;
    }
}
