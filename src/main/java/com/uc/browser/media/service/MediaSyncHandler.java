package com.uc.browser.media.service;

import com.uc.framework.service.ServiceRegistry;

/**
 * Reaches the media module's service registry from code that holds no controller. The registry is
 * the one the latest media handler built.
 */
public final class MediaSyncHandler {
    public static ServiceRegistry serviceRegistry;

    private MediaSyncHandler() {
    }

    /** Hands a result to the controller that takes the id; returns its answer, or null. */
    public static Object handleSyncResult(int what, Object result) {
        ServiceRegistry registry = serviceRegistry;
        return registry == null ? null : registry.sendMessageSync(what, result);
    }

    /** The player settings, asked of the media controllers by message id. */
    public static final class PlayerSettingsCache {
        private PlayerSettingsCache() {
        }

        public static Object get(int key) {
            ServiceRegistry registry = serviceRegistry;
            return registry == null ? null : registry.sendMessageSync(key);
        }

        public static void send(int what, long delay) {
            ServiceRegistry registry = serviceRegistry;
            if (registry != null) {
                registry.sendMessage(what, delay);
            }
        }
    }
}
