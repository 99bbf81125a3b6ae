package com.uc.framework;

import com.uc.framework.core.FrameworkContext;
import com.uc.framework.ui.widget.contextmenu.ContextMenuManager;

/**
 * The facilities that every controller shares on the environment: the context menu manager.
 */
public final class FacilityManager {
    private static FrameworkContext sEnvironment;
    private static ContextMenuManager sContextMenuManager;

    private FacilityManager() {
    }

    public static void initFacility(FrameworkContext environment) {
        sEnvironment = environment;
        sContextMenuManager = null;
    }

    public static FrameworkContext getEnvironment() {
        return sEnvironment;
    }

    /** The one context menu manager, made on the environment's context the first time. */
    public static synchronized ContextMenuManager getContextMenuManager() {
        if (sContextMenuManager == null) {
            sContextMenuManager = new ContextMenuManager(sEnvironment != null ? sEnvironment.context : null);
        }
        return sContextMenuManager;
    }
}
