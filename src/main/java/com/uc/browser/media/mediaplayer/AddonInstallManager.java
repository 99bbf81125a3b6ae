package com.uc.browser.media.mediaplayer;

import android.content.Context;

import com.uc.addon.engine.Addon;
import com.uc.base.system.app.AppContextHolder;
import com.uc.framework.service.ServiceRegistry;

/**
 * Enables the video addon when the user agrees, then runs what waited for it.
 */
final class AddonInstallManager {
    private static final AddonInstallManager INSTANCE = new AddonInstallManager();

    /** The registry of the player that asked last. */
    ServiceRegistry dispatcher;

    private AddonInstallManager() {
    }

    static AddonInstallManager getInstance() {
        return INSTANCE;
    }

    static Context getContext() {
        return AppContextHolder.context;
    }

    void enable(Addon addon, AddonReadyCallback callback) {
        if (addon == null) {
            return;
        }
        addon.setEnabled(true);
        if (callback != null) {
            callback.onReady();
        }
    }
}
